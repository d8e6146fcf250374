/*
 * Holds a list row's title and value views, both null until assigned after construction.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public final class TextRowHolder extends RecyclerView.ViewHolder {

    public TextView titleView;
    public TextView valueView;

    public TextRowHolder(View itemView) {
        super(itemView);
    }
}
