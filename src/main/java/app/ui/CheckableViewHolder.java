package app.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

    /**
     * Holds references to the text views and the check box of a list item.
     */
    public final class CheckableViewHolder extends t3.f1_2 {

        /**
         * The three text fields and the check box are set after inflation by the adapter that uses
         * this holder.
         */
        public TextView firstText;
        public TextView secondText;
        public TextView thirdText;
        public CheckBox checkBox;

        public CheckableViewHolder(View itemView) {
            super(itemView);
        }
    }
