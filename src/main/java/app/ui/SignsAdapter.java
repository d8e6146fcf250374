/*
 * Shows signs in a RecyclerView. Each LabeledIndex item supplies an image resource and a title,
 * and tapping the image hands the item to an ActionClickListener with kind 8. onCreateViewHolder
 * inflates list_signs and caches its two views in an ItemViewHolder, and onBindViewHolder fills
 * them for the item at the given position.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import listeners.ActionClickListener;
import net.selbeto.tpsapplication1.R;

public final class SignsAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List items;

    public SignsAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        SharedPreferences preferences = context.getSharedPreferences("ALMEROR_APP_SR", Context.MODE_PRIVATE);
        preferences.getString("userFullName", "");
        preferences.getString("role", "");
        preferences.getString("token", "");
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder holder = (ItemViewHolder)viewHolder;
        LabeledIndex sign = (LabeledIndex)this.items.get(position);
        // The item's position field is used as a drawable resource id, so it must hold a valid
        // R.drawable value, or getDrawable throws Resources.NotFoundException.
        holder.icon.setImageDrawable(this.context.getResources().getDrawable(sign.position));
        holder.label.setText(sign.title);
        // A new listener is made on every bind, so a recycled holder always reports the item it
        // currently shows.
        ActionClickListener listener = new ActionClickListener(this, 8, sign);
        holder.icon.setOnClickListener(listener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.list_signs, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        holder.icon = (ImageView)view.findViewById(R.id.sign_iv);
        holder.label = (TextView)view.findViewById(R.id.description_tv);
        return holder;
    }
}
