package unnamed;

import java.io.IOException;

/**
 * A load in progress: its last error and how often it has failed.
 */
public class PendingLoad {

    /** The error count up to which the last error is not yet thrown. */
    public int retryThreshold;
    public IOException lastError;
    public int errorCount;
}
