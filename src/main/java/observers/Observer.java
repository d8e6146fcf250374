package observers;

/**
 * Told when what it observes is detached.
 */
public interface Observer {
    /**
     * Implementations learn only that detaching happened, not what was detached.
     */
    void onDetached();
}
