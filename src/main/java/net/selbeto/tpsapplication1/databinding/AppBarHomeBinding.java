package net.selbeto.tpsapplication1.databinding;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * View binding of the drawer screen's included app bar (app_bar_home): its root, action button
 * and toolbar.
 */
public final class AppBarHomeBinding {
    public final CoordinatorLayout root;
    public final FloatingActionButton fab;
    public final Toolbar toolbar;
    public final int kind;
    public final int variant;

    /**
     * kind and variant are stored as passed; nothing here checks them against the views.
     */
    public AppBarHomeBinding(CoordinatorLayout root, FloatingActionButton fab, Toolbar toolbar, int kind, int variant) {
        this.root = root;
        this.fab = fab;
        this.toolbar = toolbar;
        this.kind = kind;
        this.variant = variant;
    }
}
