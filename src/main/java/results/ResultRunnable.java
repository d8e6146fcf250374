/*
 * Defers delivering a value: run passes value to callback.onResult and ignores owner and kind.
 */
package results;

import app.multiplex.RequestQueueHolder;
import compat.ResultCallback;

/**
 * Hands a loaded value to its callback.
 */
public final class ResultRunnable implements Runnable {
    public final RequestQueueHolder owner;
    public final ResultCallback callback;
    public final Object value;
    public final int kind;

    public ResultRunnable(RequestQueueHolder owner, ResultCallback callback, Object value, int kind) {
        this.owner = owner;
        this.callback = callback;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The stored value is passed as it is, null included.
        callback.onResult(value);
    }
}
