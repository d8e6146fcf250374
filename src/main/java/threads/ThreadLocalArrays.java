package threads;

/**
 * The empty thread-local map.
 */
public abstract class ThreadLocalArrays {
    /**
     * Start of every map. On the empty arrays binarySearch gives -1, so the first with() inserts
     * at 0.
     */
    public static final ThreadLocalArray EMPTY = new ThreadLocalArray(new long[0], new Object[0]);
}
