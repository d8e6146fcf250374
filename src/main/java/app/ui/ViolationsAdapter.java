/*
 * Shows one violation row per TextTriple, with the body in the type text and the footer in the
 * charge text of the violation_list layout.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.model.TextTriple;
import net.selbeto.tpsapplication1.R;

public final class ViolationsAdapter extends RecyclerView.Adapter {
    public List items;
    public Context context;

    /**
     * Leaves items and context null; both must be assigned before RecyclerView asks for counts or
     * rows, or getItemCount throws.
     */
    public ViolationsAdapter() {
    }

    /** Rows for items; the flag is accepted as callers pass it and is not used. */
    public ViolationsAdapter(Context context, List items, Boolean flag) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextRowHolder holderBase = (TextRowHolder) holder;
        // RecyclerView passes positions from 0 to items.size() minus 1, so get stays in range
        // while the list is unchanged.
        final TextTriple myListData = (TextTriple) this.items.get(position);
        holderBase.titleView.setText(myListData.body);
        holderBase.valueView.setText(myListData.footer);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(context).inflate(R.layout.violation_list, parent, false);
        TextRowHolder rowHolder = new TextRowHolder(listItem);
        rowHolder.titleView = (TextView) listItem.findViewById(R.id.viol_type);
        rowHolder.valueView = (TextView) listItem.findViewById(R.id.viol_charge);
        return rowHolder;
    }
}
