/*
 * Wraps a failure report as a Runnable so it can be passed to any handler or executor and
 * delivered later.
 */
package base;

import app.multiplex.RequestQueueHolder;
import compat.ResultCallback;

/**
 * Tells a callback that its load failed with the given code.
 */
public final class EventRunnable implements Runnable {
    public final RequestQueueHolder owner;
    public final ResultCallback callback;
    public final int code;
    public final int kind;

    public EventRunnable(RequestQueueHolder owner, ResultCallback callback, int code, int kind) {
        this.owner = owner;
        this.callback = callback;
        this.code = code;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only the stored code reaches the callback; no exception or response goes with it.
        callback.onFailed(code);
    }
}
