package net.selbeto.tpsapplication1.databinding;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;

/**
 * View binding of a navigation-drawer screen: the drawer root, the binding of its included app
 * bar, and the navigation view.
 */
public final class DrawerBinding implements ViewBinding {
    public final DrawerLayout root;
    /**
     * Held as Object, so readers must cast to the included app bar binding's type.
     */
    public final Object appBar;
    public final DrawerLayout drawerLayout;
    public final NavigationView navView;
    public final int kind;

    /**
     * root and drawerLayout are separate arguments; a caller may pass the same DrawerLayout for
     * both.
     */
    public DrawerBinding(DrawerLayout root, Object appBar, DrawerLayout drawerLayout, NavigationView navView, int kind) {
        this.root = root;
        this.appBar = appBar;
        this.drawerLayout = drawerLayout;
        this.navView = navView;
        this.kind = kind;
    }

    @Override
    public final DrawerLayout getRoot() {
        return root;
    }
}
