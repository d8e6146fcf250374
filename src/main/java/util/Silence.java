package util;

/**
 * Shared empty arrays.
 */
public abstract class Silence {
    public static final byte[] EMPTY_BYTES = new byte[0];
}
