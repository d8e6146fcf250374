/*
 * Public title and subtitle strings, with no constructor logic.
 */
package app.model;

public final class TitlePair {
    public String title;
    public String subtitle;
}
