package app.compat;

/**
 * Receives the back presses that BackDispatcherCompat registers for it.
 */
public interface BackCallback {
    /**
     * Runs for each back press dispatched to this callback while it is registered.
     */
    void onBackPressed();
}
