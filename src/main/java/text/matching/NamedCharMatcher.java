/*
 * Gives each subclass a fixed description, CharMatcher.none(), which toString returns for every
 * instance.
 */
package text.matching;

public abstract class NamedCharMatcher extends CharMatcher {
    public final String description;

    @Override
    public final String toString() {
        return this.description;
    }

    public NamedCharMatcher() {
        this.description = "CharMatcher.none()";
    }
}
