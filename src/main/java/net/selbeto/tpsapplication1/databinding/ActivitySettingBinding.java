/*
 * Holds the settings screen's root and nine views found in it: an app bar with a collapsing
 * toolbar, an avatar image, a card, a floating button and three text views. They are public final
 * fields. The class does no inflation or lookup itself; whoever builds it passes every view in,
 * already found.
 */
package net.selbeto.tpsapplication1.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * View binding of activity_setting: the root and the views looked up in it, in layout order.
 */
public final class ActivitySettingBinding implements ViewBinding {
    /**
     * The coordinator root is what getRoot returns and what holds every other view.
     */
    public final CoordinatorLayout root;
    public final AppBarLayout appBar;
    public final ImageView avatarIv1;
    public final CardView cardView;
    public final FloatingActionButton fab;
    public final TextView mobileTv;
    public final TextView mobileTv1;
    public final Toolbar toolbar;
    public final CollapsingToolbarLayout toolbarLayout;
    public final TextView userNameTv;

    /**
     * The arguments match the fields one for one and in the same order. Since all three TextView
     * parameters share a type, swapping mobileTv, mobileTv1 or userNameTv at a call site still
     * compiles but binds the wrong views.
     */
    public ActivitySettingBinding(CoordinatorLayout root, AppBarLayout appBar, ImageView avatarIv1, CardView cardView,
            FloatingActionButton fab, TextView mobileTv, TextView mobileTv1, Toolbar toolbar,
            CollapsingToolbarLayout toolbarLayout, TextView userNameTv) {
        this.root = root;
        this.appBar = appBar;
        this.avatarIv1 = avatarIv1;
        this.cardView = cardView;
        this.fab = fab;
        this.mobileTv = mobileTv;
        this.mobileTv1 = mobileTv1;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
        this.userNameTv = userNameTv;
    }

    /**
     * The return type is narrowed from View to CoordinatorLayout, so callers skip a cast.
     */
    @Override
    public final CoordinatorLayout getRoot() {
        return root;
    }
}
