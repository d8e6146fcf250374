package app.compat;

/**
 * A calendar that shows either its day grid (selector 1) or its year grid (selector 2).
 */
public class MaterialCalendar {
    public int calendarSelector = 1;

    /**
     * Switches to the given selector.
     */
    public void setSelector(int selector) {
        // Any int is stored; only 1 (days) and 2 (years) have a meaning.
        this.calendarSelector = selector;
    }
}
