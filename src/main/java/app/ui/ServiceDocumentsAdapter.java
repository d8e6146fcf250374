package app.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.selbeto.tpsapplication1.R;
import net.selbeto.tpsapplication1.ServiceGuideShowActivity;

    /**
     * Shows a numbered list of document names.
     */
    public final class ServiceDocumentsAdapter extends RecyclerView.Adapter {
        public final Context context;
        public final List<String> documents;

        /**
         * The list is stored as given, not copied; later changes by the caller show only after the
         * adapter is notified.
         */
        public ServiceDocumentsAdapter(ServiceGuideShowActivity context, ArrayList<String> documents) {
            this.context = context;
            this.documents = documents;
        }

        /**
         * Returns the number of items in the {@link List} to be shown in the {@link RecyclerView}.
         *
         * @return The number of items in the {@link List} to be shown in the {@link RecyclerView}.
         */
        @Override
        public int getItemCount() {
            // documents must not be null; the count is read straight from it.
            return documents.size();
        }

        /**
         * Called to fill a {@link List} item with data.
         *
         * @param holder   The {@link RecyclerView.ViewHolder} containing the {@link List} item.
         * @param position The position of the item within the adapter's data set.
         */
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // Every holder comes from onCreateViewHolder below, so the cast to DocumentViewHolder
            // holds.
            final DocumentViewHolder views = (DocumentViewHolder) holder;

            final String item = documents.get(position);

            // The numbering starts at 1, so position 0 shows as "1-name".
            views.documentNameView.setText((position + 1) + "-" + item);

            // Each bind logs the document name at error level under the tag "document_name_tv".
            Log.e("document_name_tv", item);
        }

        /**
         * Creates a new views for a {@link List} item.
         *
         * @param parent   The parent view to contain the item.
         * @param viewType The type of the view to be inflated.
         * @return The {@link RecyclerView.ViewHolder} to be associated with the item.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View itemView = LayoutInflater.from(context).inflate(R.layout.list_document_show, parent, false);
            final DocumentViewHolder views = new DocumentViewHolder(itemView);

            // Gets the views in the item layout.
            views.documentNameView = (TextView) itemView.findViewById(R.id.document_name_tv);

            return views;
        }
    }
