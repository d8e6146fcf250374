/*
 * Click listener whose handler ignores every click, leaving the view inert.
 */
package app.ui;

import android.view.View;

    public final class NoOpClickListener2 implements View.OnClickListener {
        public void onClick(View view) {
            // Do nothing.
        }
    }
