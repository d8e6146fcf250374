/*
 * Pairs a title with an int position; both are final and set once.
 */
package app.ui;

public final class LabeledIndex
{
    public final String title;
    public final int position;
    public LabeledIndex(String title, int position) {
        this.title = title;
        this.position = position;
    }
}
