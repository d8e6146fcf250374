package h8;

/**
 * Creates the contexts the backends are built with.
 */
public final class l_2 {
}
