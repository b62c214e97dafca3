/*
 * Saves and restores the data held by savedStateRegistry for the given owner as a single nested
 * Bundle under one fixed key. performRestore must run while the owner is still INITIALIZED and
 * before any earlier restore, and it reads that key back into restoredState. performSave writes
 * restoredState merged with the output of each provider the components iterator yields, under the
 * same key, so a saved Bundle can be passed straight to the next performRestore.
 */
package androidx.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import java.util.Iterator;
import java.util.Map;

public final class b {
    public final SavedStateRegistryOwner owner;
    public final a savedStateRegistry;

    public b(SavedStateRegistryOwner owner) {
        this.owner = owner;
        savedStateRegistry = new a();
    }

    /**
     * Restore is allowed only while the owner's lifecycle is still INITIALIZED, and only once,
     * because registry.restored is set true at the end. A null savedState leaves
     * registry.restoredState untouched.
     */
    public void performRestore(Bundle savedState) {
        final Lifecycle lifecycle = this.owner.getLifecycle();
        if (lifecycle.getCurrentState() != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        }
        lifecycle.addObserver(new Recreator(this.owner));

        a registry = savedStateRegistry;
        if (registry.restored) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        if (savedState != null) {
            registry.restoredState = savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
        }
        lifecycle.addObserver(new SavingStateObserver(registry));
        registry.restored = true;
    }

    public void performSave(Bundle outBundle) {
        a registry = savedStateRegistry;
        Bundle components = new Bundle();
        Bundle restoredState = registry.restoredState;
        // Restored entries are copied first so that keys whose providers were not registered again
        // survive, while providers in the loop below overwrite any entry with the same key; e.g.
        // restored {x, y} plus a provider for x gives the provider's x and the old y.
        if (restoredState != null) {
            components.putAll(restoredState);
        }
        Iterator<Map.Entry<String, a.SavedStateProvider>> iterator = registry.components.iteratorWithAdditions();
        while (iterator.hasNext()) {
            Map.Entry<String, a.SavedStateProvider> entry = iterator.next();
            components.putBundle(entry.getKey(), entry.getValue().saveState());
        }
        outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components);
    }
}
