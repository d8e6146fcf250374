/*
 * Binds a JSONArray of violation documents to a RecyclerView. Each row shows a document's id, a
 * category value and a location label looked up through TrafficDatabaseHelper. It also shows a
 * nested list of the document's "violationdocumentdetails" entries, rendered by ViolationTotals.
 * Rows whose first detail has a receipt serial other than "0" are hidden rather than removed, and
 * all nested lists share one view pool. The constructor stores only the context, the array and the
 * helper.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import app.database.TrafficDatabaseHelper;
import net.selbeto.tpsapplication1.R;
import app.multiplex.RequestQueueHolder;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ViolationListAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Held by reference, so the caller's later edits to the array change getItemCount and the
     * bound rows.
     */
    public final JSONArray data;
    /**
     * Supplies the column names used as JSON keys, and the location lookup used in binding.
     */
    public final TrafficDatabaseHelper keys;
    /**
     * One pool serves every nested list, so inner row views made for one outer row can be reused
     * by another.
     */
    public final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();

    public ViolationListAdapter(Context context, JSONArray items) throws JSONException {
        this.context = context;
        this.data = items;
        int i = 0;
        while (i < items.length()) {
            // Items without a details array, or with an empty one, are passed over by the inner
            // loop.
            JSONArray details = items.optJSONObject(i).optJSONArray("violationdocumentdetails");
            if (details != null && details.length() > 0) {
                for (int j = 0; j < details.length(); j++) {
                    JSONObject detail = details.optJSONObject(j);
                    // A detail without this key makes getString throw JSONException, which leaves
                    // the constructor to its caller.
                    if ("0".equals(detail.getString("tfldReceiptDocumentSerialNo"))) {
                    }
                }
            }
            i++;
        }
        this.keys = new TrafficDatabaseHelper(context);
        RequestQueueHolder.getInstance(context.getApplicationContext()).getRequestQueue();
        // The values read here are not kept.
        SharedPreferences sharedPreferences = context.getSharedPreferences("ALMEROR_APP_SR", Context.MODE_PRIVATE);
        sharedPreferences.getString("userFullName", "");
        sharedPreferences.getString("role", "");
        sharedPreferences.getString("token", "");
    }

    @Override
    public final int getItemCount() {
        // The count follows the live array.
        return this.data.length();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast holds because onCreateViewHolder only creates DetailsViewHolder instances.
        DetailsViewHolder detailsViewHolder = (DetailsViewHolder) holder;
        JSONArray items = this.data;
        TrafficDatabaseHelper trafficDatabaseHelper = this.keys;
        try {
            JSONObject item = items.getJSONObject(i);
            JSONArray details = item.optJSONArray("violationdocumentdetails");
            // A row hidden for an earlier item is shown again. Items without a details array show
            // an empty row, so the holder keeps nothing it showed before.
            detailsViewHolder.detailsLayout.setVisibility(View.VISIBLE);
            if (details == null) {
                detailsViewHolder.titleView.setText(null);
                detailsViewHolder.detailView.setText(null);
                detailsViewHolder.subtitleView.setText(null);
                detailsViewHolder.recyclerView.setAdapter(null);
                return;
            }
            // An empty details array makes getJSONObject(0) throw JSONException. The catch below
            // logs it, and binding stops there.
            JSONObject detail = details.getJSONObject(0);
            String branchColumn = trafficDatabaseHelper.receiptSerialNoColumn;
            String amountColumn = trafficDatabaseHelper.docAmountColumn;
            String plateColumn = trafficDatabaseHelper.docPlatColumn;
            TextView titleView;
            // Rows whose first detail already has a receipt are hidden. The item stays in the
            // array, since removing it while the list is laid out throws.
            if (!"0".equals(detail.getString(branchColumn))) {
                detailsViewHolder.detailsLayout.setVisibility(View.GONE);
                return;
            }
            titleView = detailsViewHolder.titleView;
            RecyclerView recyclerView = detailsViewHolder.recyclerView;
            titleView.setText(item.getString(trafficDatabaseHelper.documentIdColumn));
            // The amount only decides whether the category text is shown. "null" or "" gives a
            // blank, and any other value shows the categoryColumn value.
            boolean equals = "null".equals(item.getString(amountColumn));
            TextView dateView = detailsViewHolder.detailView;
            if (equals || "".equals(item.getString(amountColumn))) {
                dateView.setText(" ");
            } else {
                dateView.setText(item.getString(trafficDatabaseHelper.categoryColumn));
            }
            // The label is looked up from the plate column's value. A label of "null" or "" shows
            // a single space.
            if ("null".equals(trafficDatabaseHelper.getLocationLabel(item.getString(plateColumn))) || "".equals(trafficDatabaseHelper.getLocationLabel(item.getString(plateColumn)))) {
                detailsViewHolder.subtitleView.setText(" ");
            } else {
                detailsViewHolder.subtitleView.setText(trafficDatabaseHelper.getLocationLabel(item.getString(plateColumn)));
            }
            recyclerView.getContext();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
            // The prefetch count equals the number of details, so the nested list can prepare all
            // of its rows ahead of layout.
            linearLayoutManager.setInitialPrefetchItemCount(details.length());
            // A new layout manager and adapter are made on every bind, replacing those left on the
            // holder by its previous item.
            ViolationTotals adapterViolCharge = new ViolationTotals(this.context, details);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(adapterViolCharge);
            recyclerView.setRecycledViewPool(this.viewPool);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.list_violation_show_with_checks, recyclerView, false);
        DetailsViewHolder detailsViewHolder = new DetailsViewHolder(view);
        // The holder's views are assigned here, after construction, and onBindViewHolder reads all
        // five of them.
        detailsViewHolder.detailsLayout = (LinearLayout) view.findViewById(R.id.whole_layout_with_check);
        detailsViewHolder.subtitleView = (TextView) view.findViewById(R.id.violation_location_tv);
        detailsViewHolder.detailView = (TextView) view.findViewById(R.id.violation_datetime11_tv);
        detailsViewHolder.titleView = (TextView) view.findViewById(R.id.ref_id_tv);
        detailsViewHolder.recyclerView = (RecyclerView) view.findViewById(R.id.viol_charge_listv);
        return detailsViewHolder;
    }
}
