/*
 * Posts a period event with an int to the listener of the MediaSourceHolder in owner.secondary:
 * run unpacks the window index and period id from the pair and calls onEventWithCount with state.
 */
package runnables;

import android.util.Pair;

import app.multiplex.RequestQueueHolder;
import g5.MediaPeriodId;
import player.MediaSourceHolder;

/**
 * Forwards a period event with a state value to the playlist's listener.
 */
public final class StateRunnable implements Runnable {
    public final RequestQueueHolder owner;
    public final Pair pair;
    /**
     * Passed unchanged as the last argument of onEventWithCount.
     */
    public final int state;
    public final int kind;

    public StateRunnable(RequestQueueHolder owner, Pair pair, int state, int kind) {
        this.owner = owner;
        this.pair = pair;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((MediaSourceHolder) owner.secondary).listener.onEventWithCount((Integer) pair.first, (MediaPeriodId) pair.second, state);
    }
}
