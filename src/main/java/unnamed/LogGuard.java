package unnamed;

/**
 * Checked before a log result is forwarded: once closed, forwarding stops.
 */
public final class LogGuard {

    public volatile boolean closed;

    public static void check(LogGuard guard) {
        if (guard.closed) {
            throw new IllegalStateException("Log guard is closed");
        }
    }
}
