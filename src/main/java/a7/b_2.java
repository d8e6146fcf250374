package a7;

/**
 * Called when a task completes.
 */
public interface b_2 {
    void a(i_2 task);
}
