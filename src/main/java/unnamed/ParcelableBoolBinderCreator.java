/*
 * Parses the block layout that ParcelWriter writes. The outer header gives the total size, which
 * sets end; each inner header's low 16 bits name the field, and its size tells how far to jump.
 * After each block the position moves to start plus blockSize, so unknown or partly read blocks
 * never shift the next header. Blocks that are missing leave false and null.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads back a {@link ParcelableBoolBinder}: the boolean is block 1, the binder block 2; other
 * blocks are skipped.
 */
public final class ParcelableBoolBinderCreator implements Parcelable.Creator<ParcelableBoolBinder> {

    @Override
    public ParcelableBoolBinder createFromParcel(Parcel parcel) {
        // Only the outer header's size is used; its id bits are ignored.
        int size = readSize(parcel, parcel.readInt());
        int end = parcel.dataPosition() + size;
        boolean value = false;
        IBinder binder = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int blockSize = readSize(parcel, header);
            int start = parcel.dataPosition();
            if ((header & 0xFFFF) == 1) {
                // Any nonzero int reads as true.
                value = parcel.readInt() != 0;
            } else if ((header & 0xFFFF) == 2) {
                binder = parcel.readStrongBinder();
            }
            parcel.setDataPosition(start + blockSize);
        }
        return new ParcelableBoolBinder(value, binder);
    }

    private static int readSize(Parcel parcel, int header) {
        // Header 0x00040001 gives size 4 (id 1) from the high bits; 0xFFFF0002 means the size is
        // in the next int, which this reads.
        return (header >>> 16) == 0xFFFF ? parcel.readInt() : header >>> 16;
    }

    @Override
    public ParcelableBoolBinder[] newArray(int size) {
        return new ParcelableBoolBinder[size];
    }
}
