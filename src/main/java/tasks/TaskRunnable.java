/*
 * Reports a disabled renderer: run casts owner.secondary to PlayerListener and passes the stored
 * counters to onDisabled, so here owner.secondary must hold a PlayerListener rather than a
 * MediaSourceHolder.
 */
package tasks;

import app.multiplex.RequestQueueHolder;
import counters.TaskCounters;
import player.PlayerListener;

/**
 * Tells the owner's listener that its renderer was disabled.
 */
public final class TaskRunnable implements Runnable {
    public final RequestQueueHolder owner;
    public final TaskCounters counters;
    public final int kind;

    public TaskRunnable(RequestQueueHolder owner, TaskCounters counters, int kind) {
        this.owner = owner;
        this.counters = counters;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((PlayerListener) owner.secondary).onDisabled(counters);
    }
}
