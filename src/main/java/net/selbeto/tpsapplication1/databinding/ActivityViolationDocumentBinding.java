/*
 * Holds the violation document screen's views as final fields so callers reach them without
 * lookups; the constructor only stores what it is given, and getRoot returns the CoordinatorLayout
 * as the top of the tree for ViewBinding callers.
 */
package net.selbeto.tpsapplication1.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** View binding of activity_violation_document, built by ViolationDocumentActivity. */
public final class ActivityViolationDocumentBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final ImageView backIcon;
    public final CardView cardView1;
    public final FloatingActionButton fab;
    public final LinearLayout header;
    public final TextView title;
    public final Toolbar toolbar;

    /** The last argument is passed by the caller and not used. */
    public ActivityViolationDocumentBinding(CoordinatorLayout rootView, ImageView backIcon, CardView cardView1, FloatingActionButton fab,
            LinearLayout header, TextView title, Toolbar toolbar, int unused) {
        // The int argument is not stored; each view reference is kept exactly as passed, with no
        // null checks.
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.cardView1 = cardView1;
        this.fab = fab;
        this.header = header;
        this.title = title;
        this.toolbar = toolbar;
    }

    /**
     * Returns the CoordinatorLayout typed as View, as the ViewBinding interface requires.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
