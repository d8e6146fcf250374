/*
 * Plain mutable key and value strings, with no validation or behaviour.
 */
package app.model;

public final class RecordPair {
    public String key;
    public String value;
}
