/*
 * Matches no character. indexIn still rejects a start outside 0 to length with
 * IndexOutOfBoundsException, then returns -1 without scanning.
 */
package text.matching;

import com.google.common.base.Preconditions;

public final class NoneMatcher extends NamedCharMatcher {
    public static final NoneMatcher INSTANCE = new NoneMatcher();

    @Override
    public final int indexIn(int start, CharSequence sequence) {
        Preconditions.checkPositionIndex(start, sequence.length());
        return -1;
    }

    @Override
    public final boolean matches(char c) {
        return false;
    }
}
