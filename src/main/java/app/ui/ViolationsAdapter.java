package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.model.TextTriple;
import net.selbeto.tpsapplication1.R;
import t3.RecyclerViewHolderBase;
import t3.VehicleScreen;

/**
 * Shows one violation per row: the type from body and the charge from footer.
 */
public final class ViolationsAdapter extends VehicleScreen {
    public List items;
    public Context context;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolderBase holder, int position) {
        TextRowHolder holderBase = (TextRowHolder) holder;
        final TextTriple myListData = (TextTriple) this.items.get(position);
        holderBase.titleView.setText(myListData.body);
        holderBase.valueView.setText(myListData.footer);
    }

    @Override
    public final RecyclerViewHolderBase onCreateViewHolder(RecyclerView parent, int viewType) {
        View listItem = LayoutInflater.from(context).inflate(R.layout.violation_list, parent, false);
        TextRowHolder rowHolder = new TextRowHolder(listItem);
        rowHolder.titleView = (TextView) listItem.findViewById(R.id.viol_type);
        rowHolder.valueView = (TextView) listItem.findViewById(R.id.viol_charge);
        return rowHolder;
    }
}
