package a1;

import java.util.Map;

/**
 * String building helper of the request headers.
 */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    /** Appends the value to the builder and puts the result into the map under the key. */
    public static void appendToMap(StringBuilder builder, String value, Map map, String key) {
        // The builder keeps the appended value, so reusing it carries that value into later
        // entries.
        map.put(key, builder.append(value).toString());
    }
}
