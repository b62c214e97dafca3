package unnamed;

import android.os.Parcelable;

/**
 * A parcelable whose fields are written as id-tagged blocks by {@link ParcelWriter}.
 */
public abstract class ParcelableBase implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }
}
