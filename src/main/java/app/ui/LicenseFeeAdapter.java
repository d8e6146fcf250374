/*
 * Fills a RecyclerView with fee rows from a list of ContactDetails, each row showing an item's
 * phone field as text and its email field parsed as a number. The constructor used fixes the
 * variant for the adapter's life: the two-argument one selects variant 0 and the three-argument
 * one variant 1. onCreateViewHolder inflates the same row layout for both variants but builds a
 * different holder class per variant, and onBindViewHolder casts to the matching class, so the two
 * methods must keep the same switch. The ALMEROR_APP_SR preferences are opened at construction.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.model.ContactDetails;
import net.selbeto.tpsapplication1.R;

public final class LicenseFeeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 0: only items whose status is "1" get their text filled in; otherwise every item is shown
    public final int variant;
    /**
     * Holds the caller's list itself, not a copy, so changes the caller makes to it show on the
     * next count or bind; elements are cast to ContactDetails only when bound.
     */
    public final List items;


    public final Context context;
    public final SharedPreferences prefs;

    /**
     * Selects variant 0, the status-filtered display.
     */
    public LicenseFeeAdapter(Context context, ArrayList<ContactDetails> service) {
        this.variant = 0;
        this.context = context;
        this.items = service;
        prefs = this.context.getSharedPreferences("ALMEROR_APP_SR", Context.MODE_PRIVATE);
        prefs.getString("userFullName", "");
        prefs.getString("role", "");
        prefs.getString("token", "");
    }

    @Override
    public int getItemCount() {
        switch (variant) {
            case 0: {
                return items.size();
            }
            default: {
                return items.size();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (variant) {
            case 0: {
                // False for attachToRoot because the RecyclerView attaches the row itself.
                View view = LayoutInflater.from(context).inflate(
                        R.layout.drive_license_fee_list,
                        parent, false);
                SimpleViewHolder viewHolder = new SimpleViewHolder(view);
                viewHolder.primaryText = view.findViewById(R.id.service_name_tv);
                viewHolder.secondaryText = view.findViewById(R.id.service_fee_tv);
                return viewHolder;
            }
            default: {
                View view = LayoutInflater.from(context).inflate(
                        R.layout.drive_license_fee_list, parent, false);
                ListItemViewHolder viewHolder = new ListItemViewHolder(view);
                viewHolder.titleView =  view.findViewById(R.id.service_name_tv);
                viewHolder.subtitleView =  view.findViewById(R.id.service_fee_tv);
                return viewHolder;
            }
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (variant) {
            case 0: {
                SimpleViewHolder vh = (SimpleViewHolder) viewHolder;
                ContactDetails dtl = (ContactDetails) items.get(position);
                // Rows with any other status are shown empty, so a recycled holder keeps no text.
                if ("1".equals(dtl.address)) {
                    vh.primaryText.setText(dtl.phone);
                    // Throws NumberFormatException when email is not numeric; "150" becomes 150.0
                    // and is shown as "150.0", since concatenating a double with a string uses
                    // Double.toString.
                    double fee = Double.parseDouble(dtl.email);
                    vh.secondaryText.setText(fee + "");
                } else {
                    vh.primaryText.setText(null);
                    vh.secondaryText.setText(null);
                }
                return;
            }
            default: {
                ListItemViewHolder vh = (ListItemViewHolder) viewHolder;
                ContactDetails dtl = (ContactDetails) items.get(position);
                vh.titleView.setText(dtl.phone);
                // Variant 1 fills every row with no status check, using the same fee parsing as
                // variant 0.
                double fee = Double.parseDouble(dtl.email);
                vh.subtitleView.setText(fee + "");
            }
        }
    }

    /**
     * Selects variant 1, so every row is filled regardless of its status.
     */
    public LicenseFeeAdapter(Context context, ArrayList<ContactDetails> ownerPropertyArrayList, int type) {
        this.variant = 1;
        this.context = context;
        this.items = ownerPropertyArrayList;
        prefs = this.context.getSharedPreferences("ALMEROR_APP_SR", Context.MODE_PRIVATE);
        prefs.getString("userFullName", "");
        prefs.getString("role", "");
        prefs.getString("token", "");
    }

}
