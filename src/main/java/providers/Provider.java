package providers;

/**
 * Something that holds resources until it is disposed.
 */
public interface Provider {
    /**
     * The interface says nothing about calling dispose more than once.
     */
    void dispose();
}
