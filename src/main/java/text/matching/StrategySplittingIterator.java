/*
 * Adds the split strategy whose matcher SplittingIterator casts to CharMatcher to locate each
 * separator.
 */
package text.matching;

import splitting.SplitStrategy;

public final class StrategySplittingIterator extends SplittingIterator {
    public final SplitStrategy strategy;

    public StrategySplittingIterator(SplitStrategy strategy, Splitter splitter, CharSequence toSplit) {
        super(splitter, toSplit);
        this.strategy = strategy;
    }
}
