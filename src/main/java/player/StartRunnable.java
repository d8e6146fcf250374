/*
 * Carries a window index and period id, packed in a Pair, to the EventListener of the
 * MediaSourceHolder in owner.secondary; when run, kind selects one of four period callbacks.
 */
package player;

import android.util.Pair;

import app.multiplex.RequestQueueHolder;
import g5.MediaPeriodId;

/**
 * Forwards a period event to the playlist's listener: kind 0 initial, 1 started, 2 start, 3 end.
 */
public final class StartRunnable implements Runnable {
    public final RequestQueueHolder owner;
    public final Pair pair;
    public final int kind;

    public StartRunnable(RequestQueueHolder owner, Pair pair, int kind) {
        this.owner = owner;
        this.pair = pair;
        this.kind = kind;
    }

    @Override
    public void run() {
        g5.EventListener listener = ((MediaSourceHolder) owner.secondary).listener;
        // pair.first must be a non-null Integer or unboxing throws.
        int windowIndex = (Integer) pair.first;
        MediaPeriodId periodId = (MediaPeriodId) pair.second;
        // Kinds 0, 1 and 2 map to initial, started and start; any other value, for example 3 or
        // -1, falls through to onEventEnd.
        switch (kind) {
            case 0:
                listener.onEventInitial(windowIndex, periodId);
                return;
            case 1:
                listener.onEventStarted(windowIndex, periodId);
                return;
            case 2:
                listener.onEventStart(windowIndex, periodId);
                return;
            default:
                listener.onEventEnd(windowIndex, periodId);
        }
    }
}
