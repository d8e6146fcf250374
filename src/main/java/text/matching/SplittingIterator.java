/*
 * Produces the pieces of a sequence lazily. hasNextElement computes the next piece into pending
 * and marks the iterator ready; nextElement hands that piece out and resets the state, so the
 * following check computes again. Separators are located with the CharMatcher held by the
 * subclass's strategy, each piece is trimmed, and limit caps how many separate pieces are made.
 * The offset and state fields carry progress between calls, so one iterator serves a single pass.
 */
package text.matching;

import enums.EnumOrdinals;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class SplittingIterator implements Iterator {
    /**
     * Holds the piece computed by hasNextElement until nextElement takes it; it is null otherwise.
     */
    public String pending;
    // 1 = ready, 2 = not ready, 3 = done, 4 = failed
    public int state = 2;
    /**
     * Where the next separator search begins; it is -1 once the input has been consumed.
     */
    public int offset = 0;
    public final CharMatcher trimmer;
    public final boolean omitEmpty;
    /**
     * The number of pieces still allowed; when it reaches 1, the next piece takes all remaining
     * input.
     */
    public int limit;
    public final CharSequence toSplit;

    public SplittingIterator(Splitter splitter, CharSequence toSplit) {
        this.trimmer = splitter.trimmer;
        this.omitEmpty = false;
        this.limit = splitter.limit;
        this.toSplit = toSplit;
    }

    public final boolean hasNextElement() {
        int state = this.state;
        if (state == 4) {
            throw new IllegalStateException();
        }
        int ordinal = EnumOrdinals.ordinal(state);
        boolean result = true;
        if (ordinal != 0) {
            if (ordinal != 2) {
                // Marks the iterator as failed while computing, so an exception thrown below
                // leaves it unusable rather than half-updated.
                this.state = 4;
                int start = this.offset;
                String computed;
                while (true) {
                    int searchFrom = this.offset;
                    if (searchFrom == -1) {
                        this.state = 3;
                        computed = null;
                        break;
                    }
                    StrategySplittingIterator iterator = (StrategySplittingIterator) this;
                    // The cast assumes this is a StrategySplittingIterator whose strategy matcher
                    // is a CharMatcher. For "a,b" split on ',': start 0 finds 1, so offset becomes
                    // 2 and the piece is "a"; then no separator is found, end is 3, offset becomes
                    // -1 and the piece is "b"; then offset -1 ends the pass. Splitting "a," yields
                    // "a" and a trailing "".
                    int end = ((CharMatcher) iterator.strategy.matcher).indexIn(searchFrom, iterator.toSplit);
                    CharSequence toSplit = this.toSplit;
                    if (end == -1) {
                        end = toSplit.length();
                        this.offset = -1;
                    } else {
                        this.offset = end + 1;
                    }
                    int offset = this.offset;
                    if (offset == start) {
                        // empty piece at the same position: step past it
                        offset++;
                        this.offset = offset;
                        if (offset > toSplit.length()) {
                            this.offset = -1;
                        }
                        continue;
                    }
                    CharMatcher trimmer = this.trimmer;
                    while (start < end && trimmer.matches(toSplit.charAt(start))) {
                        start++;
                    }
                    while (end > start && trimmer.matches(toSplit.charAt(end - 1))) {
                        end--;
                    }
                    if (omitEmpty && start == end) {
                        start = this.offset;
                        continue;
                    }
                    int limit = this.limit;
                    if (limit == 1) {
                        // last allowed piece takes the rest of the input
                        end = toSplit.length();
                        this.offset = -1;
                        while (end > start && trimmer.matches(toSplit.charAt(end - 1))) {
                            end--;
                        }
                    } else {
                        this.limit = limit - 1;
                    }
                    computed = toSplit.subSequence(start, end).toString();
                    break;
                }
                pending = computed;
                if (this.state != 3) {
                    this.state = 1;
                } else {
                    result = false;
                }
                return result;
            }
            return false;
        }
        return true;
    }

    public final Object nextElement() {
        if (!hasNextElement()) {
            throw new NoSuchElementException();
        }
        // Returns to not ready, so the next hasNextElement computes a fresh piece instead of
        // repeating this one.
        state = 2;
        String pending = this.pending;
        this.pending = null;
        return pending;
    }

    public final void removeElement() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return hasNextElement();
    }

    @Override
    public final Object next() {
        return nextElement();
    }

    @Override
    public final void remove() {
        // removeElement always throws UnsupportedOperationException, so removal is not supported.
        removeElement();
        throw null;
    }
}
