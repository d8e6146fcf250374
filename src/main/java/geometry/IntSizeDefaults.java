package geometry;

import numbers.FloatMath;

/**
 * The packed size whose width and height are both unspecified (NaN).
 */
public abstract class IntSizeDefaults {
    /**
     * NaN, not 0, marks a side as unspecified, so a real zero size stays distinct.
     */
    public static final long UNSPECIFIED = FloatMath.packFloats(Float.NaN, Float.NaN);
}
