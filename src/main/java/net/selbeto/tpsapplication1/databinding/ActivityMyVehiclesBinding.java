/*
 * Inflates the my-vehicles layout and makes sure the toolbar and both floating buttons exist
 * before building the binding. Each view is looked up twice: once to check it and once to pass it
 * to the private constructor. The result is that a returned binding never has a null view field.
 */
package net.selbeto.tpsapplication1.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.selbeto.tpsapplication1.R;

/** View binding of activity_my_vehicles. */
public final class ActivityMyVehiclesBinding implements ViewBinding {
    public final View rootView;
    public final Toolbar toolbar;
    public final FloatingActionButton fabRefresh;
    public final FloatingActionButton fab;

    private ActivityMyVehiclesBinding(View rootView, Toolbar toolbar, FloatingActionButton fabRefresh, FloatingActionButton fab) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.fabRefresh = fabRefresh;
        this.fab = fab;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityMyVehiclesBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_my_vehicles, null, false);
        // The order of this array sets which missing view is reported: if both fab_refresh and fab
        // are absent, the error names fab_refresh.
        int[] ids = {R.id.toolbar, R.id.fab_refresh, R.id.fab};
        for (int id : ids) {
            // The loop stops at the first id it cannot find, so only one missing view is reported
            // per call.
            if (ViewBindings.findChildViewById(root, id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
            }
        }
        // These second lookups search the same tree as the check above, so each one finds the view
        // that has already been checked and cannot be null.
        return new ActivityMyVehiclesBinding(root, ViewBindings.findChildViewById(root, R.id.toolbar),
                ViewBindings.findChildViewById(root, R.id.fab_refresh), ViewBindings.findChildViewById(root, R.id.fab));
    }
}
