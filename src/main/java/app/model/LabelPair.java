/*
 * Mutable pair of a label and its text, both public strings.
 */
package app.model;

public final class LabelPair {
    public String label;
    public String text;
}
