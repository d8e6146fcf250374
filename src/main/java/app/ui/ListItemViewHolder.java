package app.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

    /**
     * Holds references to the two text views of a list item.
     */
    public final class ListItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Both fields start as null until the adapter fills them after inflation.
         */
        public TextView titleView;
        public TextView subtitleView;

        public ListItemViewHolder(View view) {
            super(view);
        }
    }
