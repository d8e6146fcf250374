/*
 * Turns the PDF reader one page forward or back by changing the activity's pageIndex and asking it
 * to render again; mode 0 steps forward and any other mode steps back.
 */
package app.ui;

import android.view.View;

import java.io.IOException;

import net.selbeto.tpsapplication1.PdfReaderActivity;

/**
 * Click handler for the PDF viewer's "next page" / "previous page" buttons.
 */
public final class PdfPageClickListener implements View.OnClickListener {

    private static final int MODE_NEXT = 0;

    public final int mode;
    public final PdfReaderActivity activity;

    public PdfPageClickListener(PdfReaderActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case MODE_NEXT:
                // The index changes before renderPage is called; if renderPage throws IOException,
                // the trace is printed and pageIndex keeps its new value.
                activity.pageIndex += 1;
                try {
                    activity.renderPage();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            default:
                activity.pageIndex -= 1;
                try {
                    activity.renderPage();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
