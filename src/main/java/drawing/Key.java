package drawing;

/**
 * Key of a drawing hint.
 */
public final class Key {
    /**
     * Key does not override equals or hashCode, so two keys with the same name are distinct map
     * keys.
     */
    public final String name;

    public Key(String name) {
        this.name = name;
    }
}
