/*
 * Inflates the opinions layout and keeps its root and toolbar. The root stays private behind
 * getRoot, and inflate is the only factory.
 */
package net.selbeto.tpsapplication1.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import net.selbeto.tpsapplication1.R;

/**
 * View binding of the opinions screen (layout activity_opinions).
 */
public final class ActivityOpinionsBinding implements ViewBinding {
    private final View rootView;
    public final Toolbar toolbar;

    private ActivityOpinionsBinding(View rootView, Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityOpinionsBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_opinions, null, false);
        // findViewById is used without a null check, so the toolbar field is null when the id is
        // absent from the inflated tree.
        return new ActivityOpinionsBinding(root, (Toolbar) root.findViewById(R.id.toolbar));
    }
}
