package unnamed;

/**
 * Input of a stream being probed: the peek position is how far ahead of the read position an
 * extractor has looked.
 */
public class StreamInput {

    public int peekPosition;
}
