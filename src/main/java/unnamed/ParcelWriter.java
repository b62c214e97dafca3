package unnamed;

import android.os.IBinder;
import android.os.Parcel;

/**
 * Writes id-tagged blocks: a header int holds the id in its low 16 bits and the size in bytes in
 * its high 16 bits, or 0xFFFF there with the size in the next int.
 */
public final class ParcelWriter {

    private ParcelWriter() {
    }

    /** Opens a block of unknown size; returns where its content starts. */
    public static int beginHeader(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Writes the size of the block whose content starts at start. */
    public static void finishHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /** A null binder is written as an empty block if writeNull is set, else left out. */
    public static void writeBinder(Parcel parcel, int id, IBinder binder, boolean writeNull) {
        if (binder == null) {
            if (writeNull) {
                parcel.writeInt(id);
            }
            return;
        }
        int start = beginHeader(parcel, id);
        parcel.writeStrongBinder(binder);
        finishHeader(parcel, start);
    }
}
