/*
 * Matches exactly one char value and describes itself as a four-digit Unicode escape.
 */
package text.matching;

public final class SingleCharMatcher extends CharMatcher {

    public final char character;

    public SingleCharMatcher(char c) {
        this.character = c;
    }

    @Override
    public final boolean matches(char c) {
        return c == this.character;
    }

    @Override
    public final String toString() {
        char[] chars = {'\\', 'u', 0, 0, 0, 0};
        char c = this.character;
        for (int i = 3; i >= 0; i--) {
            chars[i + 2] = "0123456789ABCDEF".charAt(c & 15);
            c = (char) (c >> 4);
        }
        String copyValueOf = String.copyValueOf(chars);
        // The capacity of 24 covers the six-character escape plus 18 fixed characters.
        StringBuilder sb = new StringBuilder(String.valueOf(copyValueOf).length() + 18);
        sb.append("CharMatcher.is('");
        sb.append(copyValueOf);
        sb.append("')");
        return sb.toString();
    }
}
