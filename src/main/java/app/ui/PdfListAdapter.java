/*
 * RecyclerView adapter that shows each RecordPairAlt as a button labelled with its key. Its value
 * is a server path used both to build the download URL and to place the local PDF copy. The
 * constructor starts the shared request queue and settles a download directory. Each bind then
 * gives the button a PdfOpenClickListener holding the file, URL, folder and name. That listener
 * reads context back from this adapter.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.download.FileSaver;
import app.database.TrafficDatabaseHelper;
import app.model.RecordPairAlt;
import app.multiplex.RequestQueueHolder;
import android.view.ViewGroup;
import java.io.File;
import java.util.List;
import net.selbeto.tpsapplication1.R;

public final class PdfListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final File downloadDir;
    public final List items;
    public final FileSaver requestHelper;

    public PdfListAdapter(Context context, List list) {
        this.context = context;
        this.items = list;
        new TrafficDatabaseHelper(context);
        // Starts the shared queue that later download requests are added to.
        RequestQueueHolder.getInstance(context.getApplicationContext()).start();
        requestHelper = new FileSaver(context, 5);
        SharedPreferences pref = context.getSharedPreferences("ALMEROR_APP_SR", Context.MODE_PRIVATE);
        String userName = pref.getString("userFullName", "");
        String role = pref.getString("role", "");
        String token = pref.getString("token", "");
        File[] dirs = context.getExternalMediaDirs();
        // Only the first external media directory is used.
        File mediaDir = dirs[0];
        File normalDir = new File(mediaDir, "files");
        // Tries to create "files" if it is absent; if that fails, downloadDir becomes null and
        // binding falls back to a fixed sdcard path.
        if (!normalDir.exists() && !normalDir.mkdirs()) {
            Log.e("MainActivity", "Failed to create app directory");
            normalDir = null;
        }
        downloadDir = normalDir;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder base, int position) {
        PdfViewHolder holder = (PdfViewHolder) base;
        RecordPairAlt pair = (RecordPairAlt) items.get(position);
        holder.button.setText(pair.key);
        String url = "https://portal.example" + pair.value;
        File folder1;
        // The directory is checked on every bind, so it is still used if it was created after
        // construction.
        if (downloadDir != null && downloadDir.exists()) {
            folder1 = new File(downloadDir.getAbsolutePath());
        } else {
            folder1 = new File("/sdcard/DCIM/almeror");
        }
        // Worked example: value "/laws/traffic" gives folderPath "/laws/" and fileName
        // "traffic.pdf". A value without "/" gives an empty folderPath and the whole value plus
        // ".pdf".
        String folderPath = pair.value.substring(0, pair.value.lastIndexOf("/") + 1);
        String fileName = pair.value.substring(pair.value.lastIndexOf("/") + 1) + ".pdf";
        // The folder and folderPath are joined as plain strings, so folderPath's leading "/" acts
        // as the separator.
        File file = new File(folder1 + folderPath, fileName);
        PdfOpenClickListener openClickListener = new PdfOpenClickListener(this, file, url, folderPath, fileName);
        holder.button.setOnClickListener(openClickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View viewItem = LayoutInflater.from(context).inflate(R.layout.list_laws, parent, false);
        PdfViewHolder holder = new PdfViewHolder(viewItem);
        // The holder's button is assigned here, not in its constructor, so onBindViewHolder
        // depends on holders made by this method.
        holder.button = viewItem.findViewById(R.id.pdf_reader_btn);
        return holder;
    }
}
