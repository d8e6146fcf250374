package p2;

import android.graphics.Insets;
import android.view.WindowInsets;

import i2.c_2;

/**
 * The platform window insets behind an e2_2.
 */
public final class b2_2 {
    public final WindowInsets insets;

    public b2_2(WindowInsets insets) {
        this.insets = insets;
    }

    /**
     * The insets of the given WindowInsets.Type mask (1 status bars, 2 navigation bars, 4 caption
     * bar, 32 mandatory system gestures).
     */
    public c_2 f(int typeMask) {
        Insets insets = this.insets.getInsets(typeMask);
        return new c_2(insets.left, insets.top, insets.right, insets.bottom);
    }
}
