package unnamed;

/**
 * Maps a byte position of a stream to its time, and tells where the stream's data ends.
 */
public interface PositionSeeker {

    /** Returns the time in microseconds of the data at a byte position. */
    long timeAt(long position);

    /** Returns the byte position where the data ends, or -1 if it is not known. */
    long dataEndPosition();
}
