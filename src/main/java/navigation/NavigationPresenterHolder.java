package navigation;

import androidx.appcompat.view.menu.MenuBuilder;

import com.google.android.material.internal.NavigationMenuPresenter;

/**
 * The presenter of a navigation menu, with the menu it shows and the list state of its items.
 */
public class NavigationPresenterHolder extends NavigationMenuPresenter {
    public MenuBuilder menu;
    public NavigationMenuState menuState;

    public void updateMenuView() {
        // Passes cleared = false to MenuPresenter.updateMenuView, so the menu is treated as not
        // cleared.
        updateMenuView(false);
    }
}
