package f4;

import android.util.TypedValue;
import android.widget.ImageButton;

/**
 * Gives a step's done button the theme's borderless ripple as its foreground (API 23+).
 */
public final class ViewHelper {
    private ViewHelper() {
    }

    public static void applyRipple(ImageButton button) {
        TypedValue value = new TypedValue();
        // Passing true resolves theme references, so resourceId names the drawable itself.
        button.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, value, true);
        // setForeground on an ImageButton needs API 23.
        button.setForeground(button.getContext().getDrawable(value.resourceId));
    }
}
