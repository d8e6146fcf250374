/*
 * Inflates the news layout and keeps its root and toolbar. The root is private and reached through
 * getRoot. inflate is the only way to build an instance.
 */
package net.selbeto.tpsapplication1.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import net.selbeto.tpsapplication1.R;

/**
 * View binding of the news screen (layout activity_news).
 */
public final class ActivityNewsBinding implements ViewBinding {
    private final View rootView;
    public final Toolbar toolbar;

    private ActivityNewsBinding(View rootView, Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityNewsBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_news, null, false);
        // The toolbar is found with findViewById and not checked, so it is null if the layout has
        // no view with that id.
        return new ActivityNewsBinding(root, (Toolbar) root.findViewById(R.id.toolbar));
    }
}
