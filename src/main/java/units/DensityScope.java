package units;

/**
 * The screen density and font scale used to turn dp and sp into pixels.
 */
public interface DensityScope {
    float getDensity();

    float getFontScale();

    /**
     * 16 dp at density 2.0 is 32 px; font scale plays no part here.
     */
    default float dpToPx(float dp) {
        return dp * getDensity();
    }
}
