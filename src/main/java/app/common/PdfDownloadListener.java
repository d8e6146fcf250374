/*
 * Dialog button action that passes a file address, target folder and file name to the adapter's
 * request helper, then closes the dialog.
 */
package app.common;

import android.content.DialogInterface;

import app.ui.PdfListAdapter;

/**
 * Dialog button that downloads a list's PDF through the adapter's FileSaver, then closes the dialog.
 */
public final class PdfDownloadListener implements DialogInterface.OnClickListener {
    public final PdfListAdapter adapter;
    public final String url;
    public final String folderPath;
    public final String fileName;

    public PdfDownloadListener(PdfListAdapter adapter, String url, String folderPath, String fileName) {
        this.adapter = adapter;
        this.url = url;
        this.folderPath = folderPath;
        this.fileName = fileName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        adapter.requestHelper.save(url, folderPath, fileName);
        // Dismissal runs only after save returns, so an exception from save leaves the dialog
        // open.
        dialog.dismiss();
    }
}
