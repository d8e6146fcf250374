/*
 * Callback interface for the load and DRM events of a window's media periods. Every method takes
 * the window index and the period id, and the detailed load callbacks also get the load's info and
 * media data.
 */
package g5;

import java.io.IOException;

/**
 * Told about the loads and the DRM sessions of the media periods of a window.
 */
public interface EventListener {
    void onEventInitial(int windowIndex, MediaPeriodId mediaPeriodId);

    void onEventStarted(int windowIndex, MediaPeriodId mediaPeriodId);

    void onEventStart(int windowIndex, MediaPeriodId mediaPeriodId);

    void onEventEnd(int windowIndex, MediaPeriodId mediaPeriodId);

    void onEventWithCount(int windowIndex, MediaPeriodId mediaPeriodId, int state);

    /**
     * The only callback that takes a plain Exception. FailureRunnable calls it with the index and
     * the id it unpacks from its pair.
     */
    void onEventFailed(int windowIndex, MediaPeriodId mediaPeriodId, Exception exception);

    void onEventDetailed(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData);

    void onEventRetryStart(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData);

    void onEventRetry(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData);

    /**
     * The IOException that ended the load arrives together with the load's info and media data.
     */
    void onEventError(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException exception, boolean wasCanceled);

    void onEventLoaded(int windowIndex, MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData);

    void onEventCompleted(int windowIndex, MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData);
}
