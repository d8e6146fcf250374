package p6;

import android.view.View;

/**
 * Collapses and expands the step layouts of the step-by-step forms.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static void hide(View view) {
        // GONE, unlike INVISIBLE, also frees the view's space in the layout.
        view.setVisibility(View.GONE);
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }
}
