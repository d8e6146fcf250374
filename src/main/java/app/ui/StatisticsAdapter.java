/*
 * Lists yearly statistics: each KeyValues item becomes a row with a toggle button labelled from
 * its key and a nested RecyclerView that shows its values through a MonthStatisticsAdapter. All
 * nested lists share viewPool. Each bind builds a fresh month adapter with a FileSaver listener
 * and a download folder under the first external media directory. The context, items and viewPool
 * fields are public and must be set before the adapter is attached, since binding and counting
 * read them directly.
 */
package app.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.List;

import app.download.FileSaver;
import app.database.TrafficDatabaseHelper;
import app.listener.ToggleClickListener;
import app.model.KeyValues;
import net.selbeto.tpsapplication1.R;

/**
 * show Statictisc
 */
public final class StatisticsAdapter extends RecyclerView.Adapter {
    public Context context;
    public  List items;
    public RecyclerView.RecycledViewPool viewPool;

    @Override
    public final int getItemCount() { return items.size(); }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StatisticsViewHolder vh = (StatisticsViewHolder) holder;
        KeyValues kv = (KeyValues) items.get(position);

        final boolean DETAIL_GONE = false;

        vh.button.setText("لسنة "+kv.key+"هـ");
        // The one-element array is a mutable flag for the toggle, starting false for every row
        // each time it is bound.
        vh.button.setOnClickListener(new ToggleClickListener(new boolean[]{DETAIL_GONE},3, vh));
        RecyclerView v = vh.recyclerView;
        LinearLayoutManager lm = new LinearLayoutManager(v.getContext(),LinearLayoutManager.VERTICAL,false);
        // Lets the layout manager prefetch as many month rows as this year holds; for example, 12
        // values means up to 12 rows prefetched with the nested list.
        lm.setInitialPrefetchItemCount(kv.values.size());

        MonthStatisticsAdapter monthStatisticsAdapter = new MonthStatisticsAdapter();
        monthStatisticsAdapter.context = context;
        monthStatisticsAdapter.items = kv.values;
        new TrafficDatabaseHelper(context);
        monthStatisticsAdapter.listener = new FileSaver(context, 5);
        // Files directory under the first external media dir; null when it can't be created
        File mediaDir = context.getExternalMediaDirs()[0];
        File filesDir = new File(mediaDir, "files");
        if (!filesDir.exists() && !filesDir.mkdirs()) {
            Log.e("MainActivity", "Failed to create app directory");
            filesDir = null;
        }
        // A null downloadDir is passed on unchanged when the folder could not be created.
        monthStatisticsAdapter.downloadDir = filesDir;
        v.setLayoutManager(lm);
        v.setAdapter(monthStatisticsAdapter);
        // Sharing the pool lets month rows scrolled out of one year's list be reused by another
        // year's list.
        v.setRecycledViewPool(viewPool);
    }
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.list_statistics_show, parent, false);
        StatisticsViewHolder vh = new StatisticsViewHolder(v);

        vh.recyclerView = v.findViewById(R.id.statistics_show_rv);
        vh.button = v.findViewById(R.id.activities_btn);
        vh.container = v.findViewById(R.id.activities_layout);
        return vh;
    }
}
