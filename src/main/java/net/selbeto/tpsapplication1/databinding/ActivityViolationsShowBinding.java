package net.selbeto.tpsapplication1.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the violations screen: back icon, card, header, page icon, title and toolbar
 * under a CoordinatorLayout root; the screen passes its layout number, which only tells it apart.
 */
public final class ActivityViolationsShowBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final ImageView backIcon;
    public final CardView cardView;
    public final LinearLayout header;
    public final ImageView pageIcon;
    public final TextView title;
    public final Toolbar toolbar;

    /**
     * The view arguments must follow this order; backIcon and pageIcon are both ImageView, so
     * swapping them compiles but binds the wrong views.
     */
    public ActivityViolationsShowBinding(CoordinatorLayout root, ImageView backIcon, CardView cardView, LinearLayout header,
                               ImageView pageIcon, TextView title, Toolbar toolbar, int layoutKind) {
        this.root = root;
        this.backIcon = backIcon;
        this.cardView = cardView;
        this.header = header;
        this.pageIcon = pageIcon;
        this.title = title;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
