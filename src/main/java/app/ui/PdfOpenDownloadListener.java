/*
 * Opens a PDF from a MonthStatisticsAdapter row when its downloaded copy exists, and otherwise
 * asks the user to download it. The click handler takes its context from the owning adapter,
 * points the stored intent at the content URI and starts it. When the file is missing, it shows a
 * dialog whose download button passes name, URL and type to SaveFileClickListener with kind 0.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import java.io.File;

import net.selbeto.tpsapplication1.R;

public final class PdfOpenDownloadListener implements View.OnClickListener {
    /**
     * Only logged; the existence test uses downloadFile instead.
     */
    public final File file;
    /**
     * Decides the branch: when present the viewer opens, and when absent the download dialog
     * appears.
     */
    public final File downloadFile;
    public final Intent openIntent;
    public final Uri fileUri;
    public final String fileName;
    public final String fileUrl;
    public final String fileType;
    public final MonthStatisticsAdapter owner;

    public PdfOpenDownloadListener(MonthStatisticsAdapter owner, File file, File downloadFile, Intent openIntent, Uri fileUri, String fileName, String fileUrl, String fileType) {
        this.owner = owner;
        this.file = file;
        this.downloadFile = downloadFile;
        this.openIntent = openIntent;
        this.fileUri = fileUri;
        this.fileName = fileName;
        this.fileUrl = fileUrl;
        this.fileType = fileType;
    }

    @Override
    public void onClick(View view) {
        String fileName = this.fileName;
        String fileUrl = this.fileUrl;
        String fileType = this.fileType;
        MonthStatisticsAdapter activity = this.owner;
        Log.e("stistatic_file", this.file.getAbsolutePath());
        Context context = activity.context;
        if (this.downloadFile.exists()) {
            Uri fileUri = this.fileUri;
            Intent openIntent = this.openIntent;
            // The stored intent is reused across clicks, so setDataAndType and setFlags overwrite
            // its earlier data, type and flags each time.
            openIntent.setDataAndType(fileUri, "application/pdf");
            // Read permission is granted so
            // the viewer app may read the content URI.
            openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(openIntent);
            return;
        }
        // Both dialog listeners get kind 0 here, where PdfOpenListener passes 1.
        DialogInterface.OnClickListener downloadListener = new SaveFileClickListener(activity, fileName, fileUrl, fileType, 0);
        DialogInterface.OnClickListener cancel = new CancelDialogListener(0);
        new AlertDialog.Builder(context).setTitle(context.getString(R.string.coation)).setMessage(context.getString(R.string.file_needs_download_message)).setIcon(R.drawable.ic_info).setPositiveButton(context.getString(R.string.download), downloadListener).setNegativeButton(context.getString(R.string.close), cancel).show();
    }
}
