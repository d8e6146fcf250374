/*
 * Lists statistics rows, one per RecordTripleAlt, each with a label and two buttons tied to PDF
 * files. Binding maps the row code to a label and derives two local PDF paths and two download
 * URLs from the record's message and detail paths. It then gives each button a listener holding
 * those files, view intents and FileProvider URIs. The fields are public and assigned by callers;
 * nothing here sets them, so items, context and downloadDir must be set before the list is shown.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.List;

import app.model.RecordTripleAlt;
import app.download.FileSaver;
import net.selbeto.tpsapplication1.R;

public final class MonthStatisticsAdapter extends RecyclerView.Adapter {
    /**
     * Holds RecordTripleAlt entries; must be non-null, because getItemCount calls size on it.
     */
    public List items;
    public Context context;
    public FileSaver listener;
    public File downloadDir;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String str;
        ButtonRowHolder itemViewHolder = (ButtonRowHolder) holder;
        final RecordTripleAlt myListData = (RecordTripleAlt) this.items.get(position);

        // Codes "0" to "12" pick an Arabic label: "0" the year summary and "1" to "12" the Hijri
        // months in order. Any other code leaves the label empty.
        if (myListData.code.equals("0")) {
            str = "ملخص السنة";
        } else if (myListData.code.equals("1")) {
            str = "شهر محرم";
        } else if (myListData.code.equals("2")) {
            str = "شهر صفر";
        } else if (myListData.code.equals("3")) {
            str = "شهر ربيع الأول";
        } else if (myListData.code.equals("4")) {
            str = "شهر ربيع الآخر";
        } else if (myListData.code.equals("5")) {
            str = "شهر جمادى الأولى";
        } else if (myListData.code.equals("6")) {
            str = "شهر جمادى الآخر";
        } else if (myListData.code.equals("7")) {
            str = "شهر رجب";
        } else if (myListData.code.equals("8")) {
            str = "شهر شعبان";
        } else if (myListData.code.equals("9")) {
            str = "شهر رمضان";
        } else if (myListData.code.equals("10")) {
            str = "شهر شوال";
        } else if (myListData.code.equals("11")) {
            str = "شهر ذو القعدة";
        } else if (myListData.code.equals("12")) {
            str = "شهر ذو الحجة";
        } else {
            str = "";
        }

        itemViewHolder.label.setText(str);
        final File folder;
        // When downloadDir doesn't exist, the files are resolved under a fixed DCIM folder
        // instead.
        if (this.downloadDir.exists()) {
            folder = new File(this.downloadDir.getAbsolutePath());
        } else {
            folder = new File("/sdcard/DCIM/almeror");
        }

        // Each server path splits at its last slash: message "/stats/a/m1" gives dirPathA
        // "/stats/a/" and filePathA "m1.pdf". With no slash, lastIndexOf is -1, the directory is
        // empty and the whole value becomes the file name.
        String dirPathA = myListData.message.substring(0, myListData.message.lastIndexOf("/") + 1);
        String filePathA = myListData.message.substring(myListData.message.lastIndexOf("/") + 1) + ".pdf";
        String dirPathB = myListData.detail.substring(0, myListData.detail.lastIndexOf("/") + 1);
        String filePathB = myListData.detail.substring(myListData.detail.lastIndexOf("/") + 1) + ".pdf";

        // The server directory is appended to the folder path as text, so "/stats/a/" under folder
        // F gives F/stats/a/m1.pdf.
        final File pdfFileA = new File(folder + dirPathA, filePathA);
        final File pdfFileB = new File(folder + dirPathB, filePathB);

        Log.e("pathAPdf", pdfFileA.getAbsolutePath());
        Log.e("pathBPdf", pdfFileB.getAbsolutePath());

        // Download URLs reuse the raw server paths without the added .pdf suffix.
        final String urlA = "https://portal.example" + myListData.message;
        final String urlB = "https://portal.example" + myListData.detail;
        Context context = this.context;
        // The authority is the package name plus ".fileprovider", which must match the provider
        // the app declares. getUriForFile rejects files outside that provider's configured paths.
        final Uri uriPathA = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", pdfFileA);
        final Intent intentPdfA = new Intent(Intent.ACTION_VIEW);
        final Uri uriPathB = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", pdfFileB);
        final Intent intentPdfB = new Intent(Intent.ACTION_VIEW);
        // The first button's listener receives both files but the intent, URI, URL and paths of
        // file A; the second listener works only with file B.
        itemViewHolder.firstButton.setOnClickListener(new PdfOpenDownloadListener(this,
                pdfFileB, pdfFileA, intentPdfA, uriPathA, urlA, dirPathA, filePathA));
        itemViewHolder.secondButton.setOnClickListener(new PdfOpenListener(this,
                pdfFileB, intentPdfB, uriPathB, urlB, dirPathB, filePathB));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches row views itself.
        View listItem = LayoutInflater.from(this.context).inflate(R.layout.list_months_statistics_show, parent, false);
        ButtonRowHolder holder = new ButtonRowHolder(listItem);
        holder.label = (TextView) listItem.findViewById(R.id.month_name_tv);
        holder.firstButton = (Button) listItem.findViewById(R.id.t_statistics_btn);
        holder.secondButton = (Button) listItem.findViewById(R.id.at_statistics_btn);
        return holder;
    }
}
