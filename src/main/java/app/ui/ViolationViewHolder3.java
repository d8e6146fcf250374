package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder; the views are assigned by ViolationsAdapter2 after it is built.
 */
public final class ViolationViewHolder3 extends RecyclerView.ViewHolder {
    public TextView locationView, dateTimeView, refIdView;

    public RecyclerView chargesList;

    public ViolationViewHolder3(View itemView) {

        super(itemView);

    }

}
