/*
 * Holds the views of one detailed RecyclerView row: text fields for titles, dates, status and
 * remaining time, an icon, four row layouts, five labels, an action button and a progress bar. The
 * constructor only passes the item view to RecyclerView.ViewHolder, so every field stays null
 * until the code that builds the holder looks the views up and assigns them.
 */
package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class DetailViewHolder extends RecyclerView.ViewHolder
{
  public TextView remainingTimeView;

  public TextView durationLeftView;

  public TextView orderStatusView;

  public TextView titleView;

  public TextView subtitleView;

  public TextView detailView;

  public TextView birthDateView;

  public TextView issueDateView;

  public ImageView iconView;

  public LinearLayout rowOne;

  public LinearLayout rowTwo;

  public LinearLayout rowThree;

  public LinearLayout rowFour;

  public TextView labelOne;

  public TextView labelTwo;

  public TextView labelThree;

  public TextView labelFour;

  public TextView labelFive;

  public TextView expiryDateView;

  public Button actionButton;

  public ProgressBar loadingBar;

  public DetailViewHolder(View paramView)
  {
    super(paramView);
  }
}
