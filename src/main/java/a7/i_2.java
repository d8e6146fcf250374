package a7;

/**
 * An asynchronous task whose completion listeners are told when it finishes.
 */
public final class i_2 {
}
