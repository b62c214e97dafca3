package unnamed;

import java.util.UUID;

/**
 * The fragment members that {@link FragmentStore} reaches, which androidx.fragment keeps
 * package-private.
 */
public class Fragment {

    public boolean mAdded;
    /** The key of this fragment in its manager's store. */
    public String mWho = UUID.randomUUID().toString();
    public boolean mRetainInstance;
    public FragmentManager mChildFragmentManager = new FragmentManager();
}
