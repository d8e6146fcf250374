package navigation;

import androidx.appcompat.view.menu.MenuItemImpl;

/**
 * The navigation menu's list state: the checked item, and whether updates are held back while an
 * item action runs.
 */
public final class NavigationMenuState {
    public boolean updateSuspended;
    public MenuItemImpl checkedItem;

    public void setCheckedItem(MenuItemImpl item) {
        // Choosing the already checked item, or an item that cannot be checked, changes nothing.
        if (checkedItem == item || !item.isCheckable()) {
            return;
        }
        // The previous item is unchecked first, so at most one item stays checked.
        if (checkedItem != null) {
            checkedItem.setChecked(false);
        }
        checkedItem = item;
        item.setChecked(true);
    }
}
