/*
 * Holds the name label, price label and checkbox of one RecyclerView row; the constructor leaves
 * all three null for the creating adapter to fill.
 */
package app.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CheckBoxViewHolder extends RecyclerView.ViewHolder
{
  public TextView priceView;

  public TextView nameView;

  public CheckBox checkBox;

  public CheckBoxViewHolder(View paramView)
  {
    super(paramView);
  }
}
