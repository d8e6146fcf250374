/*
 * Mutable holder for two public strings, both null until a caller assigns them.
 */
package app.ui;

public final class StringPair {

    public String first;

    public String second;
}
