/*
 * Defers a media data event and, when run, hands it to the EventListener of the MediaSourceHolder
 * in owner.secondary along with the window index and period id taken from the pair.
 */
package player;

import android.util.Pair;

import app.multiplex.RequestQueueHolder;
import g5.MediaLoadData;
import g5.MediaPeriodId;

/**
 * Forwards a media data event to the playlist's listener: kind 0 loaded, 1 completed.
 */
public final class LoadDataRunnable implements Runnable {
    public final RequestQueueHolder owner;
    public final Pair pair;
    public final MediaLoadData mediaLoadData;
    public final int kind;

    public LoadDataRunnable(RequestQueueHolder owner, Pair pair, MediaLoadData mediaLoadData, int kind) {
        this.owner = owner;
        this.pair = pair;
        this.mediaLoadData = mediaLoadData;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Throws ClassCastException if owner.secondary is not a MediaSourceHolder.
        g5.EventListener listener = ((MediaSourceHolder) owner.secondary).listener;
        int windowIndex = (Integer) pair.first;
        MediaPeriodId periodId = (MediaPeriodId) pair.second;
        // Only kind 0 means loaded; every other value, such as 1, reports completion.
        if (kind == 0) {
            listener.onEventLoaded(windowIndex, periodId, mediaLoadData);
        } else {
            listener.onEventCompleted(windowIndex, periodId, mediaLoadData);
        }
    }
}
