package app.ui;

import android.view.View;
import android.widget.TextView;

    /**
     * The name field is set by DocumentListAdapter2.
     */
    public final class DocumentViewHolder extends t3.f1_2 {

        public TextView documentNameView;

        public DocumentViewHolder(View itemView) {
            super(itemView);


        }
    }
