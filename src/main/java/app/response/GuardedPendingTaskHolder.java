package app.response;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Holds the completion sources of the tasks still waiting to complete, guarded by lock.
 */
public final class GuardedPendingTaskHolder {
    public final Object lock = new Object();
    /**
     * Raw list; every access must hold lock.
     */
    public final Collection pendingTasks = new ArrayList();
}
