package counters;

/**
 * Counts of the work a decoder did; updated under its own lock.
 */
public final class TaskCounters {
}
