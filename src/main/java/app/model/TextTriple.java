/*
 * Header, body and footer strings held as public mutable fields.
 */
package app.model;

public final class TextTriple {
    public String header;
    public String body;
    public String footer;
}
