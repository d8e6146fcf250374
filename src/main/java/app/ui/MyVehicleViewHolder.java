package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the view references for a vehicle row. The fields start out null until they are filled
 * in from outside this class.
 */
public final class MyVehicleViewHolder extends RecyclerView.ViewHolder {
    /**
     * Views of one row; which of them a given row uses is up to the caller.
     */
    public ImageView iconImage;
    public TextView titleText;
    public TextView subtitleText;
    public TextView statusText;
    public TextView locationText;
    public TextView timeText;
    public TextView plateText;
    public TextView typeText;
    public TextView amountText;
    public TextView dateText;
    public TextView detailText;
    public LinearLayout detailsLayout;
    public ImageButton deleteButton;
    public ImageButton editButton;
    public ImageButton showButton;
    public Button actionButton;

    /**
     * Binds nothing: the caller sets each view before use; reading one that was never set gives
     * null.
     */
    public MyVehicleViewHolder(View itemView) {
        super(itemView);
    }
}
