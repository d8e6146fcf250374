package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder; the views are assigned by ViolationResultAdapter after it is built.
 */
public final class ViolationResultViewHolder extends RecyclerView.ViewHolder {
    public TextView locationView, dateTimeView, refIdView;

    public RecyclerView chargesList;

    /**
     * All fields stay null until ViolationResultAdapter assigns them in onCreateViewHolder.
     */
    public ViolationResultViewHolder(View itemView) {

        super(itemView);

    }

}
