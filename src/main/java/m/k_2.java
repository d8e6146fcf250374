package m;

/**
 * An owner whose field u must be set.
 */
public final class k_2 {
    /**
     * Public and not set at construction, so it stays null until assigned.
     */
    public Object u;
}
