/*
 * Holds the slider home screen's root, tab bar, title and pager, plus an int stored as given. The
 * constructor only assigns its arguments, so the caller finds the views first.
 */
package net.selbeto.tpsapplication1.databinding;

import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * View binding of activity_slider_home: the root, tabs, title and pager.
 */
public final class ActivitySliderHomeBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final TabLayout tabs;
    public final TextView title;
    public final ViewPager viewPager;
    public final int kind;

    /**
     * None of the arguments is checked, so a null view passed in stays null in its field.
     */
    public ActivitySliderHomeBinding(CoordinatorLayout root, TabLayout tabs, TextView title, ViewPager viewPager, int kind) {
        this.root = root;
        this.tabs = tabs;
        this.title = title;
        this.viewPager = viewPager;
        this.kind = kind;
    }

    /**
     * The return type is narrowed to CoordinatorLayout, so callers get the root without casting.
     */
    @Override
    public final CoordinatorLayout getRoot() {
        return root;
    }
}
