package p2;

import android.view.View;

/**
 * Applies window insets to a view and returns the insets its children receive.
 */
public interface s_2 {
    e2_2 e(View view, e2_2 insets);
}
