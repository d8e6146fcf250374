package backpress;

import android.window.OnBackInvokedCallback;

import app.compat.BackCallback;

/**
 * Platform back callback that hands each back invocation to a BackCallback.
 */
public final class BackCallbackWrapper implements OnBackInvokedCallback {
    public final int kind;
    public final BackCallback callback;

    public BackCallbackWrapper(int kind, BackCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    /**
     * Every back invocation goes to onBackPressed, whatever kind holds.
     */
    @Override
    public void onBackInvoked() {
        callback.onBackPressed();
    }
}
