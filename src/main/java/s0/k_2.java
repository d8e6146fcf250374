package s0;

/**
 * A colour: a holds the ARGB value in its upper 32 bits; f is the unspecified colour.
 */
public final class k_2 {
    public static final long f = 16L;

    public final long a;

    public k_2(long a) {
        this.a = a;
    }

    /**
     * The packed value of an ARGB colour.
     */
    public static long of(int argb) {
        return (argb & 0xFFFFFFFFL) << 32;
    }

    /**
     * The ARGB colour of a packed value.
     */
    public static int toArgb(long value) {
        return (int) (value >>> 32);
    }

    public static boolean c(long value, long other) {
        return value == other;
    }
}
