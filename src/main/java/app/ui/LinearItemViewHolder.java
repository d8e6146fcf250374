package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.recycler.RecyclerViewHolderBase;

/**
 * Row holder for a name, a price and a details layout; fields are filled by the adapter after
 * inflation.
 */
public final class LinearItemViewHolder extends RecyclerViewHolderBase
{
  public TextView nameView;
  public TextView priceView;
  public LinearLayout detailsLayout;

  public LinearItemViewHolder(View paramView)
  {
    super(paramView);
  }
}
