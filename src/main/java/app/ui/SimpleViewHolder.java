package app.ui;

import android.view.View;
import android.widget.TextView;

import t3.RecyclerViewHolderBase;

/**
 * The two text fields start null and are filled in by whoever creates the holder.
 */
public final class SimpleViewHolder extends RecyclerViewHolderBase {

   public TextView primaryText;
   public TextView secondaryText;


   public SimpleViewHolder(View itemView) {
      super(itemView);
   }
}
