/*
 * Exposes the services screen's toolbar from views that were found elsewhere. Unlike most bindings
 * here, it does not implement ViewBinding and so has no getRoot.
 */
package net.selbeto.tpsapplication1.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Views of the services screen (activity_services), found by ServicesActivity.
 */
public final class ActivityServicesBinding {
    public final Toolbar toolbar;

    /**
     * Arguments arrive already found. None is looked up or checked for null, so the toolbar field
     * is whatever the caller passes.
     */
    public ActivityServicesBinding(CoordinatorLayout rootView, ImageView backIcon, LinearLayout header, TextView title,
                                   Toolbar toolbar) {
        this.toolbar = toolbar;
    }
}
