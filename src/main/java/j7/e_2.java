package j7;

/**
 * One of the two values a handler is built from.
 */
public final class e_2 {
}
