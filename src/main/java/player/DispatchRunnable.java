/*
 * Captures one load event and, when run, delivers it to the EventListener of the MediaSourceHolder
 * stored in owner.secondary. The pair carries the window index and the media period id, and kind
 * picks which listener method fires.
 */
package player;

import android.util.Pair;

import app.multiplex.RequestQueueHolder;
import g5.LoadEventInfo;
import g5.MediaLoadData;
import g5.MediaPeriodId;

/**
 * Forwards a load event to the playlist's listener: kind 0 detailed, 1 retry start, 2 retry.
 */
public final class DispatchRunnable implements Runnable {
    public final RequestQueueHolder owner;
    public final Pair pair;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;
    public final int kind;

    public DispatchRunnable(RequestQueueHolder owner, Pair pair, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int kind) {
        this.owner = owner;
        this.pair = pair;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The cast expects owner.secondary to hold a MediaSourceHolder; anything else throws
        // ClassCastException when run.
        g5.EventListener listener = ((MediaSourceHolder) owner.secondary).listener;
        // Unboxing pair.first throws NullPointerException if it is null.
        int windowIndex = (Integer) pair.first;
        MediaPeriodId periodId = (MediaPeriodId) pair.second;
        switch (kind) {
            case 0:
                listener.onEventDetailed(windowIndex, periodId, loadEventInfo, mediaLoadData);
                return;
            case 1:
                listener.onEventRetryStart(windowIndex, periodId, loadEventInfo, mediaLoadData);
                return;
            // Every kind other than 0 or 1, for example 2 or 7, lands here as a retry.
            default:
                listener.onEventRetry(windowIndex, periodId, loadEventInfo, mediaLoadData);
        }
    }
}
