/*
 * Row holder for the news list; the constructor only passes the view up, so
 * NewsAdapter.onCreateViewHolder assigns all four fields.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

    public final class NewsViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView descriptionView;
        public Button showMoreButton;
        public ImageView imageView;

        public NewsViewHolder(View itemView) {
            super(itemView);


        }
    }
