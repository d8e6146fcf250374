package handlers;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler bound to the given looper.
 */
public class MainLooperHandler extends Handler {
    public final int kind;

    public MainLooperHandler(Looper looper, int kind) {
        // Messages run on the looper given, not on the creating thread's looper.
        super(looper);
        this.kind = kind;
    }
}
