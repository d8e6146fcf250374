package player;

import counters.TaskCounters;

/**
 * Told when a renderer is disabled, with its final counters.
 */
public interface PlayerListener {
    /**
     * Receives the counters as they stand when the renderer is disabled.
     */
    void onDisabled(TaskCounters counters);
}
