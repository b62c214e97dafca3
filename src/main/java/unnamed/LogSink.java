package unnamed;

/**
 * Takes the result of a log operation, or why it failed.
 */
public interface LogSink {

    void onSuccess(Object result);

    void onFailure(Throwable t);
}
