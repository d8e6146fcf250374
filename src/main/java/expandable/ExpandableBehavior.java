package expandable;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Behavior of a view that follows the expanded state of an expandable widget it depends on.
 */
public abstract class ExpandableBehavior extends CoordinatorLayout.Behavior<View> {
    /**
     * The last state applied: 1 expanded, 2 collapsed, 0 not yet set.
     */
    public int currentState;

    /**
     * Applies the dependency's expanded state to the child.
     */
    public abstract boolean onExpandedStateChange(View dependency, View child, boolean expanded, boolean animated);
}
