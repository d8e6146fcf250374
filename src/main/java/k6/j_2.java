package k6;

/**
 * The value an owner must hold before it can go on.
 */
public final class j_2 {
}
