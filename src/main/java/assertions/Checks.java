package assertions;

/**
 * Argument checks.
 */
public abstract class Checks {
    /**
     * Throws IllegalArgumentException with the message when the condition is false.
     */
    public static void check(String message, boolean condition) {
        // The message is evaluated by the caller even when the condition holds.
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
