package app.response;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Holds the completion sources of the tasks still waiting to complete.
 */
public final class PendingTaskHolder {
    /**
     * Unlike GuardedPendingTaskHolder, no lock comes with this list.
     */
    public final Collection pendingTasks = new ArrayList();
}
