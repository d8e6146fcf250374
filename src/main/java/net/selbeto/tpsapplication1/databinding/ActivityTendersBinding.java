package net.selbeto.tpsapplication1.databinding;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Views of a screen whose layout has only a toolbar to wire (the tenders screen); the number
 * passed in tells the screens apart.
 */
public final class ActivityTendersBinding {
    public final Toolbar toolbar;

    /**
     * Only toolbar is stored; the root and the layout number are not kept.
     */
    public ActivityTendersBinding(CoordinatorLayout root, Toolbar toolbar, int layoutKind) {
        this.toolbar = toolbar;
    }
}
