package androidx.savedstate;

import android.os.Bundle;

import androidx.arch.core.internal.SafeIterableMap;

/**
 * Saved state registry of an owner: the providers by key, the bundle restored for them, whether a
 * restore happened, and whether saving is allowed (between ON_START and ON_STOP).
 */
public final class a {
    public final SafeIterableMap<String, b> a = new SafeIterableMap<>();
    public Bundle b;
    public boolean c;
    public boolean d;

    /** Gives the bundle that a component saves. */
    public interface b {
        Bundle a();
    }
}
