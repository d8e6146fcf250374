/*
 * Opens a PDF from a MonthStatisticsAdapter row when the local file exists, and otherwise asks the
 * user to download it first. On a click it takes the context from the adapter. An existing file is
 * shown by starting the stored intent with the content URI. A missing one brings up a dialog whose
 * download button passes name, URL and type to SaveFileClickListener with kind 1.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

import net.selbeto.tpsapplication1.R;

public final class PdfOpenListener implements View.OnClickListener {
    /**
     * Its existence alone chooses between opening and the download dialog; unlike
     * PdfOpenDownloadListener, there is no separate download file.
     */
    public final File file;
    public final Intent openIntent;
    public final Uri fileUri;
    public final String fileName;
    public final String fileUrl;
    public final String fileType;
    public final MonthStatisticsAdapter owner;

    public PdfOpenListener(MonthStatisticsAdapter owner, File file, Intent openIntent, Uri fileUri, String fileName, String fileUrl, String fileType) {
        this.owner = owner;
        this.file = file;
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
        Context context = activity.context;
        if (this.file.exists()) {
            Uri fileUri = this.fileUri;
            Intent openIntent = this.openIntent;
            // The stored intent is reused, so its data, type and flags are overwritten on every
            // click.
            openIntent.setDataAndType(fileUri, "application/pdf");
            // Read permission is granted so
            // the viewer app may read the URI.
            openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(openIntent);
            return;
        }
        // Passes kind 1 to both dialog listeners, where PdfOpenDownloadListener passes 0.
        DialogInterface.OnClickListener downloadListener = new SaveFileClickListener(activity, fileName, fileUrl, fileType, 1);
        DialogInterface.OnClickListener cancel = new CancelDialogListener(1);
        new AlertDialog.Builder(context).setTitle(context.getString(R.string.coation)).setMessage(context.getString(R.string.file_needs_download_message)).setIcon(R.drawable.ic_info).setPositiveButton(context.getString(R.string.download), downloadListener).setNegativeButton(context.getString(R.string.close), cancel).show();
    }
}
