/*
 * Lists violation complaints in a RecyclerView, one row per Complaint, showing its reference,
 * location and time along with a nested RecyclerView of its charges. items, context and
 * recycledViewPool are public fields set without a constructor, so they must be assigned before
 * the adapter is attached; getItemCount reads items directly. Each bind gives the nested list a
 * fresh LinearLayoutManager and ViolationsAdapter, while the shared pool lets the nested lists
 * reuse charge row holders.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.database.TrafficDatabaseHelper;
import app.model.Complaint;
import net.selbeto.tpsapplication1.R;

public final class ViolationResultAdapter extends RecyclerView.Adapter {
    public List items;
    public Context context;
    public RecyclerView.RecycledViewPool recycledViewPool;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.list_violation_show, parent, false);

        ViolationResultViewHolder viewHolder = new ViolationResultViewHolder(view);
        viewHolder.locationView = view.findViewById(R.id.violation_location_tv);
        viewHolder.dateTimeView = view.findViewById(R.id.violation_datetime11_tv);
        viewHolder.refIdView = view.findViewById(R.id.ref_id_tv);
        viewHolder.chargesList = view.findViewById(R.id.viol_charge_lv);

        return viewHolder;

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViolationResultViewHolder viewHolder = (ViolationResultViewHolder) holder;

        // Each entry of items must be a Complaint, because the raw list is cast without a check.
        Complaint complaint = (Complaint) items.get(position);

        viewHolder.refIdView.setText(complaint.refId);

        viewHolder.locationView.setText(complaint.violationLocation);

        viewHolder.dateTimeView.setText(complaint.violationDatetime);

        // A refId of exactly "0" is replaced by a fixed notice at text size 16 sp; in both
        // branches the text set above is overwritten.
        if (!("0").equals(complaint.refId)) {
            viewHolder.refIdView.setText(complaint.refId);
            // Other refIds get the default size 14 back, so a recycled holder does not keep 16.
            viewHolder.refIdView.setTextSize(14);
        } else {
            viewHolder.refIdView.setText("لم يتم ارسال المخالفة بعد!");
            viewHolder.refIdView.setTextSize(16);
        }

        RecyclerView rvComplaint = viewHolder.chargesList;
        rvComplaint.getContext();
        // default vertical orientation
        LinearLayoutManager layoutManager;
        layoutManager = new LinearLayoutManager(context);

        // the initial prefetch count is set to the charge count, for example 3 for a complaint with three
        // charges.
        layoutManager.setInitialPrefetchItemCount(complaint.charges.size());

        // charges must not be null, since its size is read before the list is handed to the nested
        // adapter.
        List charges = complaint.charges;

        ViolationsAdapter complaintAdapter;

        complaintAdapter = new ViolationsAdapter();
        complaintAdapter.context = this.context;
        complaintAdapter.items = charges;
        new TrafficDatabaseHelper(context);

        rvComplaint.setLayoutManager(layoutManager);

        rvComplaint.setAdapter(complaintAdapter);

        // Sharing one pool across rows means charge rows that scroll out with one complaint can be
        // reused in another.
        rvComplaint.setRecycledViewPool(recycledViewPool);

    }

    @Override
    public int getItemCount() {

        return items.size();

    }
}
