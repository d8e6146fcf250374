/*
 * Click handler for one PDF row. If the local copy exists when clicked, it opens it in a PDF
 * viewer through a FileProvider content URI. Otherwise it shows a dialog offering to download the
 * file. The positive button passes the URL, folder and name to PdfDownloadListener, and the close
 * button uses VehicleDialogClickListener with kind 7.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

import app.common.PdfDownloadListener;
import net.selbeto.tpsapplication1.R;

public final class PdfOpenClickListener implements View.OnClickListener {
    public final PdfListAdapter adapter;
    public final File file;
    public final String folderPath;
    public final String fileName;
    public final String url;

    public PdfOpenClickListener(PdfListAdapter pdfListAdapter, File file, String url, String folderPath, String fileName) {
        this.adapter = pdfListAdapter;
        this.file = file;
        this.url = url;
        this.folderPath = folderPath;
        this.fileName = fileName;
    }

    @Override
    public final void onClick(View view) {
        PdfListAdapter pdfListAdapter = this.adapter;
        // Checked at click time, so a file downloaded after binding opens directly.
        if (this.file.exists()) {
            // The authority must match a provider declared as the package name plus
            // ".fileprovider", and the file must lie under its configured paths. Otherwise
            // getUriForFile throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(pdfListAdapter.context, pdfListAdapter.context.getPackageName() + ".fileprovider", this.file);
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(uri, "application/pdf");
            // clear top and grant read access to the content URI
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Context context = pdfListAdapter.context;
            // If no installed app handles application/pdf, startActivity throws
            // ActivityNotFoundException.
            context.startActivity(intent);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(pdfListAdapter.context).setTitle(pdfListAdapter.context.getString(R.string.coation)).setMessage(pdfListAdapter.context.getString(R.string.file_needs_download_message)).setIcon(R.drawable.ic_info);
        String download = pdfListAdapter.context.getString(R.string.download);
        String folderPath = this.folderPath;
        String fileName = this.fileName;
        String url = this.url;
        builder.setPositiveButton(download, new PdfDownloadListener(pdfListAdapter, url, folderPath, fileName))
                .setNegativeButton(pdfListAdapter.context.getString(R.string.close), new VehicleDialogClickListener(7, pdfListAdapter)).show();
    }
}
