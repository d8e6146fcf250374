/*
 * Registers a callback at overlay priority, so it receives back events ahead of callbacks
 * registered at the default priority.
 */
package backpress;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/**
 * Registers back callbacks above the default handlers.
 */
public abstract class BackDispatcherHelper {
    public static void register(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }
}
