package bottomsheet;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * The inset state of a bottom sheet's behavior: which edges take the system bar insets as padding
 * (G bottom, H left, I right) or as margin (K left, L right, M top), and the insets last seen (O
 * top, N bottom, E mandatory gesture bottom).
 */
public abstract class BottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public int O;
    public int N;
    public int E;
    public boolean G;
    public boolean H;
    public boolean I;
    public boolean K;
    public boolean L;
    public boolean M;

    /**
     * Recomputes the peek height after the insets changed.
     */
    public abstract void N();
}
