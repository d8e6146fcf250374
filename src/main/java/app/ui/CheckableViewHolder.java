package app.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

    /**
     * Holds references to the text views and the check box of a list item.
     */
    public final class CheckableViewHolder extends RecyclerView.ViewHolder {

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

        /** Shows the price text (set to the dollar amount by the adapter). */
        public void showDollarPrice() {
            secondText.setVisibility(View.VISIBLE);
        }
    }
