package unnamed;

/**
 * A logged message, the result that a {@link LogSink} forwards.
 */
public final class LogMessage {
}
