/*
 * Row holder for a document list; the constructor only passes the item view up, so the name view
 * stays null until something assigns it.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

    /**
     * The name field is set by ServiceDocumentsAdapter.
     */
    public final class DocumentViewHolder extends RecyclerView.ViewHolder {

        public TextView documentNameView;

        public DocumentViewHolder(View itemView) {
            super(itemView);


        }
    }
