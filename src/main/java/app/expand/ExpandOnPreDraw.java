/*
 * A one-shot pre-draw listener: on the anchor view's next draw pass it removes itself, then
 * re-sends the target's expanded state to an ExpandableBehavior. It does so only if the behavior's
 * currentState still equals the state captured when the listener was created.
 */
package app.expand;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import expandable.ExpandableBehavior;
import expandable.ExpandableView;

public final class ExpandOnPreDraw implements ViewTreeObserver.OnPreDrawListener {
    public final ExpandableBehavior behavior;
    public final View anchorView;
    /**
     * Captured at creation and compared with the behavior's currentState when the draw pass
     * arrives.
     */
    public final int expectedState;
    public final ExpandableView target;

    public ExpandOnPreDraw(ExpandableBehavior behavior, View anchorView, int expectedState, ExpandableView target) {
        this.behavior = behavior;
        this.anchorView = anchorView;
        this.expectedState = expectedState;
        this.target = target;
    }

    @Override
    public final boolean onPreDraw() {
        View anchor = this.anchorView;
        // One-shot listener: re-applies the expanded state only if it did not change meanwhile
        anchor.getViewTreeObserver().removeOnPreDrawListener(this);
        ExpandableBehavior behavior = this.behavior;
        if (behavior.currentState == expectedState) {
            ExpandableView expandable = this.target;
            // The target must also be a FloatingActionButton, whose isExpanded supplies the state;
            // the final argument is passed as false.
            behavior.onExpandedStateChange((View) expandable, anchor, ((FloatingActionButton) expandable).isExpanded(), false);
        }
        // Returning false cancels the current draw pass.
        return false;
    }
}
