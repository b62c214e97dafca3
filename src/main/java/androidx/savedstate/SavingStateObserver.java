/*
 * Reacts to lifecycle events by writing the allowingSavingState flag of the registry passed to its
 * constructor.
 */
package androidx.savedstate;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/** Allows the registry's saving from ON_START until ON_STOP. */
final class SavingStateObserver implements LifecycleEventObserver {
    private final a registry;

    SavingStateObserver(a registry) {
        this.registry = registry;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // ON_CREATE, ON_RESUME, ON_PAUSE, ON_DESTROY and ON_ANY leave the flag as it was.
        if (event == Lifecycle.Event.ON_START || event == Lifecycle.Event.ON_STOP) {
            registry.allowingSavingState = event == Lifecycle.Event.ON_START;
        }
    }
}
