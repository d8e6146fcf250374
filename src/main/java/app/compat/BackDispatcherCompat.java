/*
 * Static helpers around Android's back-invocation dispatcher: fetch an activity's dispatcher, wrap
 * a BackCallback and register it, and later unregister it. The object returned by registerCallback
 * is the one unregisterCallback expects, since both treat it as an OnBackInvokedCallback.
 */
package app.compat;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import backpress.BackCallbackWrapper;
import backpress.BackDispatcherHelper;

import java.util.Objects;

public abstract class BackDispatcherCompat {
    public static OnBackInvokedDispatcher getDispatcher(Activity activity) {
        return activity.getOnBackInvokedDispatcher();
    }

    public static OnBackInvokedCallback registerCallback(Object dispatcher, BackCallback callback) {
        Objects.requireNonNull(callback);
        // The wrapper is what gets registered and returned, not the original callback, so
        // unregistering needs the returned object.
        BackCallbackWrapper wrapper = new BackCallbackWrapper(1, callback);
        BackDispatcherHelper.register((OnBackInvokedDispatcher) dispatcher, wrapper);
        return wrapper;
    }

    public static void unregisterCallback(Object dispatcher, Object callbackObject) {
        OnBackInvokedCallback callback = (OnBackInvokedCallback) callbackObject;
        ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback(callback);
    }
}
