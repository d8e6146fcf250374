package sizing;

/**
 * A spec handed over as the fallback of another.
 */
public final class WrappedSpec {
    /**
     * Returned by combine as it is, and may itself be UnsetSpec.INSTANCE.
     */
    public final SizeSpec spec;

    public WrappedSpec(SizeSpec spec) {
        this.spec = spec;
    }
}
