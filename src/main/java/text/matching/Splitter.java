/*
 * Drains a StrategySplittingIterator over the input into a list, trimming nothing (NoneMatcher)
 * and allowing any number of pieces (Integer.MAX_VALUE).
 */
package text.matching;

import splitting.SplitStrategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Splits a character sequence into pieces at the separators found by its strategy.
 */
public final class Splitter {

    public final SplitStrategy strategy;
    public final CharMatcher trimmer;
    public final int limit;

    public Splitter(SplitStrategy strategy) {
        this.strategy = strategy;
        this.trimmer = NoneMatcher.INSTANCE;
        this.limit = Integer.MAX_VALUE;
    }

    public final List<String> split(CharSequence sequence) {
        Objects.requireNonNull(sequence);
        SplitStrategy strategy = this.strategy;
        Objects.requireNonNull(strategy);
        // The iterator reads the trimmer and limit from this splitter; a null sequence or strategy
        // has already failed above with NullPointerException.
        SplittingIterator iterator = new StrategySplittingIterator(strategy, this, sequence);
        List<String> result = new ArrayList<>();
        while (iterator.hasNextElement()) {
            result.add((String) iterator.nextElement());
        }
        // Callers get a read-only view, so add or set throws UnsupportedOperationException.
        return Collections.unmodifiableList(result);
    }
}
