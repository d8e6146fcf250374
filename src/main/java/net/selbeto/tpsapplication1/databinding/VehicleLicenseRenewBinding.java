/*
 * Keeps the licence renewal screen's app bar, card, header, title and toolbar under a
 * CoordinatorLayout in final fields set once by the constructor; getRoot hands that root back to
 * ViewBinding callers.
 */
package net.selbeto.tpsapplication1.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

/** View binding of the vehicle licence renewal screen, built by VehicleLicenseRenewActivity. */
public final class VehicleLicenseRenewBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final AppBarLayout appBar;
    public final CardView cardView1;
    public final LinearLayout header;
    public final TextView title;
    public final Toolbar toolbar;

    /** The last argument is passed by the caller and not used. */
    public VehicleLicenseRenewBinding(CoordinatorLayout rootView, AppBarLayout appBar, CardView cardView1, LinearLayout header,
            TextView title, Toolbar toolbar, int unused) {
        // The trailing int is dropped; references are stored as given, so a null argument leaves a
        // null field.
        this.rootView = rootView;
        this.appBar = appBar;
        this.cardView1 = cardView1;
        this.header = header;
        this.title = title;
        this.toolbar = toolbar;
    }

    /**
     * Widens the CoordinatorLayout to View to satisfy ViewBinding.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
