package net.selbeto.tpsapplication1;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * The most crowded roads screen opened from the home screen; nothing in the app feeds it data yet,
 * so it shows only its title bar.
 */
public class MostCrowdedRoadActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout, toolbar and title are set up; this screen makes no requests and keeps
        // no state.
        setContentView(R.layout.activity_most_crowded_road);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setTitle(R.string.most_crowded_road_title);
    }
}
