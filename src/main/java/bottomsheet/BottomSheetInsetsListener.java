package bottomsheet;

/**
 * What a bottom sheet's inset listener works on: the sheet's behavior, and whether the
 * mandatory gesture inset is tracked.
 */
public final class BottomSheetInsetsListener {
    public Object behavior;
    /**
     * When false, the mandatory gesture inset is not tracked.
     */
    public boolean shouldHandleGestureInsets;
}
