/*
 * Inflates the password layout and keeps only its root. No child views are looked up, so callers
 * find them themselves under getRoot.
 */
package net.selbeto.tpsapplication1.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import net.selbeto.tpsapplication1.R;

/**
 * View binding of activity_password_rest: inflates the layout and hands back its root.
 */
public final class ActivityPasswordRestBinding implements ViewBinding {
    public final View root;

    private ActivityPasswordRestBinding(View root) {
        this.root = root;
    }

    public static ActivityPasswordRestBinding inflate(LayoutInflater inflater) {
        // With no parent and attachToRoot false, the view is returned on its own and is not added
        // to any container.
        return new ActivityPasswordRestBinding(inflater.inflate(R.layout.activity_password_rest, null, false));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
