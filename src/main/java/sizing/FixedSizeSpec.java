package sizing;

/**
 * A spec with a dimension and a size.
 */
public final class FixedSizeSpec extends SizeSpec {
    public final float dimension;
    public final float size;

    public FixedSizeSpec(float dimension, float size) {
        this.dimension = dimension;
        this.size = size;
    }

    /**
     * Only size is reported; dimension plays no part in size().
     */
    @Override
    public float size() {
        return size;
    }
}
