package units;

/**
 * A text unit packed into a long: the unit type in bits 32-39 (1L << 32 is sp, 2L << 32 is em) and the
 * value as float bits in the low 32 bits.
 */
public abstract class PackedValue {
    public static long typeOf(long packed) {
        // Keeps bits 32-39 only, so an sp value gives 1L << 32.
        return packed & 0xFF00000000L;
    }

    public static float valueOf(long packed) {
        // Reinterprets the low bits as a float; it does not convert them.
        return Float.intBitsToFloat((int) (packed & 0xFFFFFFFFL));
    }
}
