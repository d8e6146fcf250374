package h;

/**
 * What a bottom sheet's inset listener works on: t is the sheet's behavior, s whether the
 * gesture inset is tracked.
 */
public final class q0_2 {
    public Object t;
    public boolean s;
}
