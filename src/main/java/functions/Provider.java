package functions;

/**
 * Supplies a value when asked.
 */
public interface Provider {
    Object get();
}
