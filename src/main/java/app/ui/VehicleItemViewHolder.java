package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import t3.f1_2;

/** View holder for one list row. */
public final class VehicleItemViewHolder extends f1_2 {
    /**
     * The row's button, label and layout are assigned after construction and are null until then.
     */
    public Button button;

    public TextView label;

    public LinearLayout layout;

    public VehicleItemViewHolder(View itemView) {
        super(itemView);
    }
}
