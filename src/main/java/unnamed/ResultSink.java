package unnamed;

import java.util.concurrent.CompletableFuture;

/**
 * Holds a result until it is delivered; delivering completes this future with it.
 */
public class ResultSink extends CompletableFuture<Object> {

    public Object pendingResult;

    public void deliver(Object result) {
        complete(result);
    }
}
