/*
 * Holds the about screen's root and six views found in it (card, header, tabs, title, toolbar and
 * pager) as public final fields. Nothing is inflated or looked up here: the constructor only
 * stores what it is given.
 */
package net.selbeto.tpsapplication1.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * View binding of the about screen's layout (activity_main): its root and the views looked up in it.
 */
public final class ActivityMainBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final CardView cardView1;
    public final LinearLayout header;
    public final TabLayout tabs;
    public final TextView title;
    public final Toolbar toolbar;
    public final ViewPager viewPager;

    /**
     * Views are taken in the same order as the fields. No argument is checked, so a null passed in
     * stays null in its field.
     */
    public ActivityMainBinding(CoordinatorLayout root, CardView cardView1, LinearLayout header, TabLayout tabs,
            TextView title, Toolbar toolbar, ViewPager viewPager) {
        this.root = root;
        this.cardView1 = cardView1;
        this.header = header;
        this.tabs = tabs;
        this.title = title;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    /**
     * The return type is narrowed from View to CoordinatorLayout, so callers get the root without
     * casting.
     */
    @Override
    public final CoordinatorLayout getRoot() {
        return root;
    }
}
