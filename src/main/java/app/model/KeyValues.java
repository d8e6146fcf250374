/*
 * Pairs one string key with an untyped list of values.
 */
package app.model;

import java.util.List;

public final class KeyValues {
    public String key;
    public List values;
}
