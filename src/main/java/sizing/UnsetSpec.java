package sizing;

/**
 * The spec that sets nothing.
 */
public final class UnsetSpec extends SizeSpec {
    public static final UnsetSpec INSTANCE = new UnsetSpec();

    /**
     * Private, so INSTANCE is the only instance and combine's identity test holds.
     */
    private UnsetSpec() {
    }

    @Override
    public float size() {
        return Float.NaN;
    }
}
