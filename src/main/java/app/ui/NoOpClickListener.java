package app.ui;

import android.view.View;

/**
 * {@link View.OnClickListener} that does nothing.
 */
public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // intentionally empty
    }

}
