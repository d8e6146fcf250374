package net.selbeto.tpsapplication1;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.database.TrafficDatabaseHelper;
import app.ui.PdfListAdapter;

/**
 * The traffic laws (synced "laws" table): one button per law that opens its PDF, downloading it
 * first when needed.
 */
public class TrafficLaws extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic_laws);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setTitle(R.string.traffic_laws_title);
        RecyclerView lawsView = findViewById(R.id.traffic_laws_rv);
        lawsView.setLayoutManager(new LinearLayoutManager(this));
        // The laws are read once here from the local table; laws synced later appear only when the
        // screen is opened again.
        lawsView.setAdapter(new PdfListAdapter(this, new TrafficDatabaseHelper(this).getLaws()));
    }
}
