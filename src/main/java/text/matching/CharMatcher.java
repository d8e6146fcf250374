package text.matching;

import com.google.common.base.Preconditions;

/**
 * Decides for every Java {@code char} whether it matches, and also serves as a predicate on
 * {@link Character} objects.
 */
public abstract class CharMatcher implements ObjectPredicate {

    /**
     * Returns the index of the first matching character at or after {@code start}, or -1 if there
     * is none.
     */
    public int indexIn(int start, CharSequence sequence) {
        int length = sequence.length();
        Preconditions.checkPositionIndex(start, length);
        for(int i = start; i < length; i++) {
            if (matches(sequence.charAt(i))) {
                return i;
            }
        }
        return -1;
    }

    public abstract boolean matches(char c);

    @Override
    public final boolean apply(Object o) {
        return matches((Character) o);
    }
}
