package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.List;

import net.selbeto.tpsapplication1.R;

import app.database.TrafficDatabaseHelper;
import app.model.RecordTriple;
import app.multiplex.RequestQueueHolder;
import app.listener.ToggleClickListener;

    /**
     * Shows news items: title, description and an image read from the device's DCIM folder by file
     * name.
     */
    public final class NewsAdapter extends RecyclerView.Adapter {
        public final Context _classContext;
        public final List<RecordTriple> _dataset;

        public boolean loaded = false;

        public NewsAdapter(Context context, List<RecordTriple> dataset) {
            _classContext = context;
            _dataset = dataset;
            // The helper is created and not kept. Any effect it has comes only from its
            // constructor.
            new TrafficDatabaseHelper(_classContext);

            // Starts the shared request queue for the application context, not for the adapter's
            // context.
            RequestQueueHolder.getInstance(_classContext.getApplicationContext()).start();

            SharedPreferences applicationPrefs = _classContext.getSharedPreferences("ALMEROR_APP_SR", Context.MODE_PRIVATE);
            String userName = applicationPrefs.getString("userFullName", "");
            String userRole = applicationPrefs.getString("role", "");
            String token = applicationPrefs.getString("token", "");
        }

        /**
         * Returns the number of items in the {@link java.util.List} to be shown in the {@link androidx.recyclerview.widget.RecyclerView}.
         *
         * @return The number of items in the {@link java.util.List} to be shown in the {@link androidx.recyclerview.widget.RecyclerView}.
         */
        @Override
        public int getItemCount() {
            return _dataset.size();
        }

        /**
         * Called to fill a {@link java.util.List} item with data.
         *
         * @param holder   The {@link RecyclerView.ViewHolder} containing the {@link java.util.List} item.
         * @param position The position of the item within the adapter's data set.
         */
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final NewsViewHolder views = (NewsViewHolder) holder;

            final RecordTriple item = _dataset.get(position);

            views.titleView.setText(item.first);

            // item.third is taken as a file name below the DCIM folder on external storage.
            File imgFile = new  File("/sdcard/DCIM/" + item.third);

            // If the image file is missing, the app logo is shown, so a reused row never keeps an
            // old picture.
            if(imgFile.exists()){

                // decodeFile returns null for data it cannot read, and that clears the image.
                Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                views.imageView.setImageBitmap(myBitmap);

            }else{
                Drawable drawable = _classContext.getResources().getDrawable(R.drawable.logo);

                views.imageView.setImageDrawable(drawable);
            }

            views.descriptionView.setText(item.second);

            // A new listener is made on each bind so it refers to this row's views.
            ToggleClickListener showMore=new ToggleClickListener(this,1, views);

            views.showMoreButton.setOnClickListener(showMore);

        }

        /**
         * Creates a new views for a {@link java.util.List} item.
         *
         * @param parent   The parent view to contain the item.
         * @param viewType The type of the view to be inflated.
         * @return The {@link RecyclerView.ViewHolder} to be associated with the item.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(_classContext).inflate(R.layout.list_news, parent, false);
            NewsViewHolder views = new NewsViewHolder(itemView);

            // Gets the views in the item layout.
            views.titleView = (TextView) itemView.findViewById(R.id.news_title_tv);
            views.descriptionView = (TextView) itemView.findViewById(R.id.news_description_tv);
            views.showMoreButton = (Button) itemView.findViewById(R.id.show_more_btn);
            views.imageView = (ImageView) itemView.findViewById(R.id.content_iv);

            return views;
        }
    }
