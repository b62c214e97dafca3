package androidx.savedstate;

import android.os.Bundle;

import androidx.arch.core.internal.SafeIterableMap;

/**
 * Saved state registry of an owner: the providers by key, the bundle restored for them, whether a
 * restore happened, and whether saving is allowed (between ON_START and ON_STOP).
 */
public final class a {
    public final SafeIterableMap<String, SavedStateProvider> components = new SafeIterableMap<>();
    public Bundle restoredState;
    public boolean restored;
    public boolean allowingSavingState;

    /** Gives the bundle that a component saves. */
    public interface SavedStateProvider {
        Bundle saveState();
    }
}
