/*
 * Holds a row's two text views; both stay null until whoever creates the holder assigns them.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SimpleViewHolder extends RecyclerView.ViewHolder {

   public TextView primaryText;
   public TextView secondaryText;


   public SimpleViewHolder(View itemView) {
      super(itemView);
   }
}
