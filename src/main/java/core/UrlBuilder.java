package core;

/**
 * Type checks for values taken out of untyped collections.
 */
public abstract class UrlBuilder {
    /**
     * Returns the value once it is known not to be null.
     */
    public static Object cast(Object value) {
        // Throws NullPointerException with no message for null. Otherwise returns the same
        // reference.
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
