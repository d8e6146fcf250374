/*
 * Holds a failed load's details until run, then passes them in one call to onEventError on the
 * listener of the MediaSourceHolder kept in owner.secondary, with the window index and period id
 * unpacked from the pair.
 */
package player;

import android.util.Pair;

import java.io.IOException;

import app.multiplex.RequestQueueHolder;
import g5.LoadEventInfo;
import g5.MediaLoadData;
import g5.MediaPeriodId;

/**
 * Forwards a load error to the playlist's listener.
 */
public final class ErrorRunnable implements Runnable {
    public final RequestQueueHolder owner;
    public final Pair pair;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;
    /**
     * The exception and the wasCanceled flag reach the listener as they are; nothing here inspects
     * them.
     */
    public final IOException exception;
    public final boolean wasCanceled;
    public final int kind;

    public ErrorRunnable(RequestQueueHolder owner, Pair pair, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData,
                         IOException exception, boolean wasCanceled, int kind) {
        this.owner = owner;
        this.pair = pair;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.exception = exception;
        this.wasCanceled = wasCanceled;
        this.kind = kind;
    }

    /**
     * Casting owner.secondary to MediaSourceHolder and unboxing pair.first both throw if the types
     * differ or first is null.
     */
    @Override
    public void run() {
        ((MediaSourceHolder) owner.secondary).listener.onEventError((Integer) pair.first, (MediaPeriodId) pair.second,
                loadEventInfo, mediaLoadData, exception, wasCanceled);
    }
}
