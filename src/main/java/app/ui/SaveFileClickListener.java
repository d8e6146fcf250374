/*
 * Handles a dialog button by asking the owning MonthStatisticsAdapter's FileSaver to save url as
 * fileName with mimeType, then dismissing the dialog.
 */
package app.ui;

import android.content.DialogInterface;
import android.os.Environment;

import app.download.FileSaver;

public final class SaveFileClickListener implements DialogInterface.OnClickListener {
    public final MonthStatisticsAdapter owner;
    public final String mimeType;
    public final String fileName;
    public final String url;
    public final int mode;

    /**
     * Arguments map by position: fileUrl to url, fileNumber to fileName, fileType to mimeType, and
     * clickValue to mode.
     */
    public SaveFileClickListener(MonthStatisticsAdapter screen, String fileUrl, String fileNumber, String fileType, int clickValue) {
        this.mode = clickValue;
        this.owner = screen;
        this.url = fileUrl;
        this.fileName = fileNumber;
        this.mimeType = fileType;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        // Mode 0 and every other value take the same steps. The dialog is dismissed only after
        // save returns without throwing.
        switch (mode) {
            case 0:
                FileSaver listener = owner.listener;
                String directory = Environment.DIRECTORY_DCIM;
                listener.save(url, fileName, mimeType);
                dialog.dismiss();
                break;
            default:
                String directory2 = Environment.DIRECTORY_DCIM;
                owner.listener.save(url, fileName, mimeType);
                dialog.dismiss();
                break;
        }
    }
}
