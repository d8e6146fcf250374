/*
 * Holds one RecyclerView row's button, label and layout; the constructor only passes the row view
 * to the base class, so all three start null.
 */
package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** View holder for one list row. */
public final class VehicleItemViewHolder extends RecyclerView.ViewHolder {
    public Button button;

    public TextView label;

    public LinearLayout layout;

    public VehicleItemViewHolder(View itemView) {
        super(itemView);
    }
}
