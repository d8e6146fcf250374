/*
 * Builds the services guide from synced local tables plus a video player. onCreate hides the
 * service and sub-service spinners, fills the group spinner from request_group behind a "choose"
 * entry, and gives the three spinners TrafficRulesItemSelectedListener kinds 0, 1 and 2 with this
 * activity. Those listeners share this activity's public label and value lists and the selected
 * ids. Two ToggleClickListener kinds are tied to the normal and electronic guide buttons. One
 * ExoPlayer draws into the guide's SurfaceView and is released in onDestroy.
 */
package net.selbeto.tpsapplication1;

import android.database.Cursor;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.exoplayer2.ExoPlayer;

import java.util.ArrayList;
import java.util.List;

import app.database.TrafficDatabaseHelper;
import app.ui.ToggleClickListener;
import app.ui.TrafficPlayerListener;
import app.ui.TrafficRulesItemSelectedListener;

/**
 * Services guide: pick a service group, a service and a sub-service to see its fees and documents
 * (normal guide), or the electronic guide with its video area.
 */
public class TrafficRules extends AppCompatActivity {
    public ExoPlayer player;
    public View displayLayout, normalGauidLayout, electronicGauidLayout;
    public View servicesSpinnerLayout, subServicesSpinnerLayout;
    public TrafficDatabaseHelper serviceDataStore;
    /**
     * Each selected id starts at "0", the value given to the "choose" entry of the group list.
     */
    public String selectedRequestGroup = "0", selectedRequestType = "0", selectedSubRequestType = "0";
    /**
     * Holds the group ids in the same positions as the group spinner's labels.
     */
    public List<String> requestGroupValues;
    public ArrayList<String> requestTypeLabels, requestTypeValues, subRequestTypeLabels, subRequestTypeValues;
    public List requestTypes;
    public Spinner requestTypeSpinner, subRequestTypeSpinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic_rules);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setTitle(R.string.traffic_rules_title);

        serviceDataStore = new TrafficDatabaseHelper(this);
        displayLayout = findViewById(R.id.display_layout);
        normalGauidLayout = findViewById(R.id.normal_guide_layout);
        electronicGauidLayout = findViewById(R.id.electronic_guide_layout);
        servicesSpinnerLayout = findViewById(R.id.services_spinner_layout);
        subServicesSpinnerLayout = findViewById(R.id.sub_services_spinner_layout);
        requestTypeSpinner = findViewById(R.id.request_type_sp);
        subRequestTypeSpinner = findViewById(R.id.sub_request_type_sp);
        // Both start hidden, so on entry only the group spinner is shown.
        servicesSpinnerLayout.setVisibility(View.GONE);
        subServicesSpinnerLayout.setVisibility(View.GONE);

        requestTypes = new ArrayList();
        requestTypeLabels = new ArrayList<>();
        requestTypeValues = new ArrayList<>();
        subRequestTypeLabels = new ArrayList<>();
        subRequestTypeValues = new ArrayList<>();

        // Service groups from the synced request_group table, after a "choose" entry of value "0".
        ArrayList<String> groupLabels = new ArrayList<>();
        // Position 0 is the "choose" entry in both lists, so a spinner position p maps to
        // requestGroupValues.get(p); e.g. the first real group sits at position 1.
        requestGroupValues = new ArrayList<>();
        groupLabels.add(getString(R.string.traffic_rules_choose_group));
        requestGroupValues.add("0");
        // Rows are ordered by group id, so the spinner keeps the same order from launch to launch.
        Cursor groups = serviceDataStore.getReadableDatabase().rawQuery("SELECT * FROM request_group ORDER BY "
                + serviceDataStore.requestGroupIdColumn, null);
        // An empty table leaves only the "choose" entry.
        while (groups.moveToNext()) {
            // getColumnIndexOrThrow throws IllegalArgumentException if the helper's column name is
            // not in the table.
            groupLabels.add(groups.getString(groups.getColumnIndexOrThrow(serviceDataStore.groupNameColumn)));
            requestGroupValues.add(groups.getString(groups.getColumnIndexOrThrow(serviceDataStore.requestGroupIdColumn)));
        }
        // Closed once both lists are filled; the spinner reads only the copied strings.
        groups.close();
        Spinner groupSpinner = findViewById(R.id.request_group_sp);
        groupSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, groupLabels));
        // Attached after the adapter, so the spinner's first automatic selection of position 0
        // reaches this listener.
        groupSpinner.setOnItemSelectedListener(new TrafficRulesItemSelectedListener(this, 0));
        requestTypeSpinner.setOnItemSelectedListener(new TrafficRulesItemSelectedListener(this, 1));
        subRequestTypeSpinner.setOnItemSelectedListener(new TrafficRulesItemSelectedListener(this, 2));

        findViewById(R.id.normal_guide_btn).setOnClickListener(new ToggleClickListener(this, 0));
        findViewById(R.id.electronic_guide_btn).setOnClickListener(new ToggleClickListener(this, 1));

        // One player per activity; onDestroy must release it.
        player = new ExoPlayer.Builder(this).build();
        player.setVideoSurfaceView((SurfaceView) findViewById(R.id.guide_video_sv));
        player.addListener(new TrafficPlayerListener(this));
    }

    @Override
    protected void onDestroy() {
        // After release the player cannot be used again; it is released before the activity's own
        // teardown.
        player.release();
        super.onDestroy();
    }
}
