package util;

import android.os.Handler;

/**
 * Posts tasks to a handler's thread.
 */
public final class Handler2 {
    public final Handler handler;

    public Handler2(Handler handler) {
        this.handler = handler;
    }

    /**
     * False when the runnable was not queued, as when the handler's looper is quitting.
     */
    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }
}
