package fragment;

/**
 * A fragment, seen from the manager of its child fragments.
 */
public class Fragment {
    public FragmentManager parentManager;

    /**
     * The manager this fragment is attached to.
     */
    public FragmentManager getParentManager() {
        return parentManager;
    }
}
