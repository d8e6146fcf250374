/*
 * Holds the already-found root, toolbar and user name view of the admin screen as public final
 * fields, together with an int that the constructor stores as given. The constructor looks nothing
 * up and checks nothing for null, so whoever builds it must find each view in the inflated layout
 * first.
 */
package net.selbeto.tpsapplication1.databinding;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_admin: the root, toolbar and user name view.
 */
public final class ActivityAdminBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final Toolbar toolbar;
    public final TextView userText;
    public final int kind;

    public ActivityAdminBinding(CoordinatorLayout root, Toolbar toolbar, TextView userText, int kind) {
        this.root = root;
        this.toolbar = toolbar;
        this.userText = userText;
        this.kind = kind;
    }

    /**
     * The return type is narrowed from View to CoordinatorLayout, so callers get the root without
     * a cast.
     */
    @Override
    public final CoordinatorLayout getRoot() {
        return root;
    }
}
