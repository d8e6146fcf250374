package fragment;

import android.content.Context;

import app.multiplex.RequestQueueHolder;

/**
 * A fragment manager as its lifecycle dispatcher sees it: the fragment it belongs to (null at the
 * top), its host and the dispatcher of its fragments' lifecycle callbacks.
 */
public class FragmentManager {
    /**
     * Null for the top-level manager.
     */
    public Fragment parent;
    public Host host;
    public RequestQueueHolder lifecycleDispatcher;

    /**
     * What hosts the fragments.
     */
    public static class Host {
        public Context context;
    }
}
