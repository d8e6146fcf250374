/*
 * Holds one RecyclerView item view; the container, button and nested list fields start null, and
 * this class never assigns them.
 */
package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;


public final class StatisticsViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public Button button;
    public RecyclerView recyclerView;

    public StatisticsViewHolder(View view) {
        super(view);
    }
}
