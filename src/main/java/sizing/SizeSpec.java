package sizing;

/**
 * A size that may be unset.
 */
public abstract class SizeSpec {
    /**
     * The size, NaN when none is given.
     */
    public abstract float size();

    /**
     * This spec, or the fallback's when this one is unset.
     */
    public SizeSpec combine(WrappedSpec fallback) {
        // An identity test: only the UnsetSpec singleton defers, so a spec whose size is NaN is
        // kept.
        return this != UnsetSpec.INSTANCE ? this : fallback.spec;
    }
}
