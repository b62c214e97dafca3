package unnamed;

import java.io.IOException;

/**
 * Reads one stream format.
 */
public interface StreamExtractor {

    /** Peeks at the input and tells whether this extractor can read it. */
    boolean canRead(StreamInput input) throws IOException, InterruptedException;

    /** Starts extracting into the output. */
    void init(StreamOutput output);
}
