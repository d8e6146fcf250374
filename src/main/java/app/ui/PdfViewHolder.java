package app.ui;

import android.view.View;
import android.widget.Button;

import app.recycler.RecyclerViewHolderBase;

/**
 * Row holder for the PDF list; button is set in onCreateViewHolder.
 */
public final class PdfViewHolder extends RecyclerViewHolderBase {
    public Button button;

    public PdfViewHolder(View view) {
        super(view);
    }
}
