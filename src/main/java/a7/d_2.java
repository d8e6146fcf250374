package a7;

/**
 * A listener registered for the completion of a task.
 */
public final class d_2 {
}
