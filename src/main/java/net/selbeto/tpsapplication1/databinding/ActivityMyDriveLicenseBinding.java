/*
 * Inflates the driving-licence layout and, in the private constructor, looks up the toolbar, the
 * licence list and the add button by id under the root. inflate is the only way to get an
 * instance.
 */
package net.selbeto.tpsapplication1.databinding;

import android.view.LayoutInflater;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.selbeto.tpsapplication1.R;

/**
 * View binding of activity_my_drive_license: toolbar, licence list and add button.
 */
public final class ActivityMyDriveLicenseBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final Toolbar toolbar;
    public final RecyclerView myDriveLicenseRv;
    public final FloatingActionButton fabAdd;

    /**
     * findViewById returns null for an id that is not in the tree, and nothing here checks for
     * that, so a field can hold null if the layout lacks that view.
     */
    private ActivityMyDriveLicenseBinding(CoordinatorLayout root) {
        this.root = root;
        this.toolbar = root.findViewById(R.id.toolbar);
        this.myDriveLicenseRv = root.findViewById(R.id.my_drive_license_rv);
        this.fabAdd = root.findViewById(R.id.fab_add);
    }

    public static ActivityMyDriveLicenseBinding inflate(LayoutInflater inflater) {
        // The cast needs the layout's top element to be a CoordinatorLayout; any other root type
        // throws ClassCastException here.
        return new ActivityMyDriveLicenseBinding((CoordinatorLayout) inflater.inflate(R.layout.activity_my_drive_license, null, false));
    }

    @Override
    public final CoordinatorLayout getRoot() {
        return root;
    }
}
