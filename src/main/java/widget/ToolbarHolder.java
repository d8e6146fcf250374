/*
 * At construction, records the first menu item with an expanded action view, searching the
 * toolbar's menu depth first and going into submenus. The field is set only by the constructor.
 */
package widget;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.Toolbar;

/**
 * The item of a toolbar's menu whose action view is expanded, if any.
 */
public final class ToolbarHolder {
    public MenuItemImpl expandedItem;

    public ToolbarHolder(Toolbar toolbar) {
        this.expandedItem = findExpanded(toolbar.getMenu());
    }

    private static MenuItemImpl findExpanded(Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // An item that is expanded but is not a MenuItemImpl is passed over, and its submenu
            // is still searched.
            if (item.isActionViewExpanded() && item instanceof MenuItemImpl) {
                return (MenuItemImpl) item;
            }
            if (item.hasSubMenu()) {
                MenuItemImpl found = findExpanded(item.getSubMenu());
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
