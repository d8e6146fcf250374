/*
 * Carries a failed media period event so that it can run later: run hands the exception to the
 * listener of owner.secondary, which it casts to MediaSourceHolder. The window index comes from
 * pair.first and the period id from pair.second.
 */
package fragment;

import android.util.Pair;

import app.multiplex.RequestQueueHolder;
import g5.MediaPeriodId;
import player.MediaSourceHolder;

/**
 * Forwards a period failure to the playlist's listener.
 */
public final class FailureRunnable implements Runnable {
    public final RequestQueueHolder owner;
    public final Pair pair;
    public final Exception exception;
    public final int kind;

    public FailureRunnable(RequestQueueHolder owner, Pair pair, Exception exception, int kind) {
        this.owner = owner;
        this.pair = pair;
        this.exception = exception;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((MediaSourceHolder) owner.secondary).listener.onEventFailed((Integer) pair.first, (MediaPeriodId) pair.second, exception);
    }
}
