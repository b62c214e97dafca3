package unnamed;

import java.util.HashMap;

/**
 * Keeps the retained fragments of a fragment manager, by their who.
 */
public class FragmentManagerViewModel {

    public final HashMap<String, Fragment> retainedFragments = new HashMap<>();

    public void removeRetainedFragment(Fragment fragment) {
        retainedFragments.remove(fragment.mWho);
    }
}
