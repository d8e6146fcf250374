package numbers;

/**
 * Two floats packed into one long: the first in the high 32 bits, the second in the low 32 bits.
 */
public abstract class FloatMath {
    public static long packFloats(float first, float second) {
        // The mask stops a negative second from sign-extending into the high half; packFloats(1f,
        // 2f) gives 0x3F80000040000000.
        return ((long) Float.floatToRawIntBits(first) << 32) | (Float.floatToRawIntBits(second) & 0xFFFFFFFFL);
    }
}
