package chain;

/**
 * Two modifier chains applied one after the other: outer first, then inner.
 */
public final class CombinedElement implements ChainElement {
    /**
     * Order matters: outer applies before inner, so swapping the two changes the result.
     */
    public final ChainElement outer;
    public final ChainElement inner;

    public CombinedElement(ChainElement outer, ChainElement inner) {
        this.outer = outer;
        this.inner = inner;
    }
}
