/*
 * Holds a list row's button, which PdfListAdapter.onCreateViewHolder assigns after construction.
 */
package app.ui;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

public final class PdfViewHolder extends RecyclerView.ViewHolder {
    public Button button;

    public PdfViewHolder(View view) {
        super(view);
    }
}
