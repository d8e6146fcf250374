/*
 * Recycler adapter that shows one row per RecordPair. The pair's key is the row button's text, its
 * value fills the reasons label, and a click listener is attached to the button on each bind. The
 * constructor also makes sure a "files" directory exists under the first external media directory.
 */
package app.ui;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import app.database.TrafficDatabaseHelper;
import app.model.RecordPair;
import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import net.selbeto.tpsapplication1.R;

/**
 * Uses the raw Adapter type, so holders and items are cast on bind; onCreateViewHolder supplies
 * the VehicleItemViewHolder that the cast expects.
 */
public final class BlackPointAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Each element must be a RecordPair, or the cast in onBindViewHolder throws
     * ClassCastException.
     */
    public final List items;

    public BlackPointAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        new TrafficDatabaseHelper(context);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        File dir = new File(context.getExternalMediaDirs()[0], "files");
        // mkdirs is tried only when the directory is missing, and a failure is just logged, so
        // construction still succeeds.
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e("MainActivity", "Failed to create app directory");
        }
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VehicleItemViewHolder viewHolder = (VehicleItemViewHolder) holder;
        RecordPair recordPair = (RecordPair) items.get(position);
        viewHolder.button.setText(recordPair.key);
        final AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        String reasons = recordPair.value;
        viewHolder.label.setText(reasons);
        // Holders are reused, so a new listener is set on every bind and replaces the one left
        // from the row's earlier item.
        ButtonClickListener layoutSelectorListener = new ButtonClickListener(4, viewHolder);
        viewHolder.button.setOnClickListener(layoutSelectorListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_fixed_black_points, parent, false);
        VehicleItemViewHolder viewHolder = new VehicleItemViewHolder(itemView);
        // The holder's fields are assigned here after construction, so onBindViewHolder relies on
        // this method having filled them.
        viewHolder.button = (Button) itemView.findViewById(R.id.bp_location_btn);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.bp_image_iv);
        viewHolder.layout = (LinearLayout) itemView.findViewById(R.id.reasons_layout);
        viewHolder.label = (TextView) itemView.findViewById(R.id.reasons_tv);
        return viewHolder;
    }
}
