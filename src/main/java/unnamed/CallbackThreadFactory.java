package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the thread that runs ad callbacks.
 */
public final class CallbackThreadFactory implements ThreadFactory {

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "AdCallbacks");
    }
}
