package unnamed;

import androidx.lifecycle.LifecycleObserver;

/**
 * An observer of the process lifecycle.
 */
public interface LifecycleListener extends LifecycleObserver {
}
