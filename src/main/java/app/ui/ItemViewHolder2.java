package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import t3.f1_2;

/**
 * Holder that exposes a container, a button and a nested list for one row. Callers assign the
 * fields after construction.
 */
public final class ItemViewHolder2 extends f1_2 {
    public LinearLayout container;
    public Button button;
    public RecyclerView recyclerView;

    public ItemViewHolder2(View view) {
        super(view);
    }
}
