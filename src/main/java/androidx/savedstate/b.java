package androidx.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import java.util.Iterator;
import java.util.Map;

public final class b {
    public final SavedStateRegistryOwner a;
    public final a b;

    public b(SavedStateRegistryOwner owner) {
        this.a = owner;
        b = new a();
    }

    /**
     * Restore is allowed only while the owner's lifecycle is still INITIALIZED, and only once,
     * because registry.c is set true at the end. A null savedState leaves registry.b untouched.
     */
    public void a(Bundle savedState) {
        final Lifecycle lifecycle = this.a.getLifecycle();
        if (lifecycle.getCurrentState() != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        }
        lifecycle.addObserver(new Recreator(this.a));

        a registry = b;
        if (registry.c) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        if (savedState != null) {
            registry.b = savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
        }
        lifecycle.addObserver(new SavingStateObserver(registry));
        registry.c = true;
    }

    /**
     * Bundles from the last restore are copied first, so a provider registered now under the same
     * key replaces its older bundle. Everything ends up nested under the one fixed key.
     */
    public void b(Bundle outBundle) {
        a registry = b;
        Bundle components = new Bundle();
        Bundle restoredState = registry.b;
        if (restoredState != null) {
            components.putAll(restoredState);
        }
        Iterator iterator = registry.a.iteratorWithAdditions();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            components.putBundle((String) entry.getKey(), ((a.b) entry.getValue()).a());
        }
        outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components);
    }
}
