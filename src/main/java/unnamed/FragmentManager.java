package unnamed;

import android.util.Log;

/**
 * The fragment manager members that {@link FragmentStore} reaches, which androidx.fragment keeps
 * package-private.
 */
public class FragmentManager {

    public final FragmentStore mFragmentStore = new FragmentStore();

    public static boolean isLoggingEnabled(int level) {
        return Log.isLoggable("FragmentManager", level);
    }
}
