/*
 * Parcelable holding a boolean and an optional binder. writeToParcel opens a header, writes the
 * boolean as a fixed int followed by 1 or 0, writes the binder as field 2 and then closes the
 * header at its recorded start.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

/**
 * A wrapper class for boolean and optional IBinder.
 */
public final class ParcelableBoolBinder extends ParcelableBase {

    @RecentlyNonNull public static final Parcelable.Creator<ParcelableBoolBinder> CREATOR = new ParcelableBoolBinderCreator();

    public final boolean booleanValue;
    public final IBinder binder;

    public ParcelableBoolBinder(boolean booleanValue, IBinder binder) {
        this.booleanValue = booleanValue;
        this.binder = binder;
    }

    @Override
    public final void writeToParcel(@RecentlyNonNull Parcel parcel, int flags) {
        // The start position returned here has to be passed to finishHeader so the header can be
        // completed.
        int start = ParcelWriter.beginHeader(parcel, 20293);

        int value = this.booleanValue ? 1 : 0;
        parcel.writeInt(262145);
        parcel.writeInt(value);

        ParcelWriter.writeBinder(parcel, 2, binder, false);

        ParcelWriter.finishHeader(parcel, start);
    }
}
