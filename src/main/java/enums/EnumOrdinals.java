package enums;

/**
 * Ordinals of enums stored as int constants numbered from 1.
 */
public abstract class EnumOrdinals {
    /**
     * The zero-based ordinal of the constant {@code value}.
     */
    public static int ordinal(int value) {
        // Constant 1 maps to ordinal 0. An input of 0 or less gives a negative result.
        return value - 1;
    }
}
