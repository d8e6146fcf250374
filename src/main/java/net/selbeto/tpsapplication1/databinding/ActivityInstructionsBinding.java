package net.selbeto.tpsapplication1.databinding;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding shared by the screens whose layout has a title and a toolbar under a
 * CoordinatorLayout root; the screens pass their own layout number, which only tells them apart.
 */
public final class ActivityInstructionsBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final TextView title;
    public final Toolbar toolbar;

    /**
     * layoutKind is not kept, so the binding cannot tell which screen built it.
     */
    public ActivityInstructionsBinding(CoordinatorLayout root, TextView title, Toolbar toolbar, int layoutKind) {
        this(root, title, toolbar);
    }

    public ActivityInstructionsBinding(CoordinatorLayout root, TextView title, Toolbar toolbar) {
        this.root = root;
        this.title = title;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
