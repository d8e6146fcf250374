/*
 * Wraps a RecyclerView row view; the constructor leaves icon and label null until they are
 * assigned.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder extends RecyclerView.ViewHolder
{

    public ImageView icon;
    public TextView label;
    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
