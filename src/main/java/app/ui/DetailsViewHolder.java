/*
 * Holds references to a list item's layout, three text views and a nested RecyclerView. The
 * constructor sets none of them, so whoever creates it must assign each one.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


public final class DetailsViewHolder extends RecyclerView.ViewHolder {

   public LinearLayout detailsLayout;
   public TextView titleView;
   public TextView subtitleView;
   public TextView detailView;
   public RecyclerView recyclerView;


   public DetailsViewHolder(View itemView) {
      super(itemView);
   }
}
