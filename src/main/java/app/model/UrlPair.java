/*
 * A URL string paired with a label, both public and mutable.
 */
package app.model;

public final class UrlPair {
    public String url;
    public String label;
}
