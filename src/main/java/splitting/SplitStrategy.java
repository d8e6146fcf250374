package splitting;

/**
 * How a Splitter finds its separators: the matcher whose characters separate the pieces.
 */
public final class SplitStrategy {
    /**
     * Stored as given; neither its type nor null is checked here.
     */
    public final Object matcher;

    public SplitStrategy(Object matcher) {
        this.matcher = matcher;
    }
}
