package net.selbeto.tpsapplication1.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of activity_add_my_vehicle, built by AddMyVehicle from the views it checked. */
public final class ActivityAddVehicleBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final Toolbar toolbar;

    /** The last argument is passed by the caller and not used. */
    public ActivityAddVehicleBinding(CoordinatorLayout rootView, Toolbar toolbar, int unused) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
