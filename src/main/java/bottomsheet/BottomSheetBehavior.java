package bottomsheet;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * The inset state of a bottom sheet's behavior: which edges take the system bar insets as padding
 * (bottom, left, right) or as margin (left, right, top), and the insets last seen (top, bottom,
 * mandatory gesture bottom).
 */
public abstract class BottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    /**
     * Insets last seen, in pixels. They are kept so the peek height can be recomputed after they
     * change.
     */
    public int insetTop;
    public int insetBottom;
    public int gestureInsetBottom;
    /**
     * Each flag picks whether that edge takes the system bar insets as padding; the three flags
     * below do the same for margin.
     */
    public boolean paddingBottomSystemWindowInsets;
    public boolean paddingLeftSystemWindowInsets;
    public boolean paddingRightSystemWindowInsets;
    public boolean marginLeftSystemWindowInsets;
    public boolean marginRightSystemWindowInsets;
    public boolean marginTopSystemWindowInsets;

    /**
     * Recomputes the peek height after the insets changed.
     */
    public abstract void updatePeekHeight();
}
