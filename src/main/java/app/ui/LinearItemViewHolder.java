/*
 * Holds the name label, price label and details layout of one RecyclerView row; the constructor
 * leaves them null for the adapter to assign.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class LinearItemViewHolder extends RecyclerView.ViewHolder
{
  public TextView nameView;
  public TextView priceView;
  public LinearLayout detailsLayout;

  public LinearItemViewHolder(View paramView)
  {
    super(paramView);
  }
}
