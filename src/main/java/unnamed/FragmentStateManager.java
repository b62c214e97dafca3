package unnamed;

/**
 * The state of one fragment in a {@link FragmentStore}.
 */
public class FragmentStateManager {

    public final Fragment mFragment;

    public FragmentStateManager(Fragment fragment) {
        mFragment = fragment;
    }
}
