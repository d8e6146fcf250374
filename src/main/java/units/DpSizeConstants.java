package units;

import numbers.FloatMath;

/**
 * The packed dp size whose width and height are both unspecified (NaN).
 */
public abstract class DpSizeConstants {
    /**
     * Both halves hold NaN bits, so width and height both read back as NaN.
     */
    public static final long UNSPECIFIED = FloatMath.packFloats(Float.NaN, Float.NaN);
}
