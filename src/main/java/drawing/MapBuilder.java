package drawing;

import java.util.HashMap;

/**
 * Collects drawing hints by key.
 */
public final class MapBuilder {
    public final HashMap<Key, Object> hints = new HashMap<>();

    public void put(Key key, Object value) {
        // A second put with the same key replaces the earlier hint.
        hints.put(key, value);
    }
}
