/*
 * Shows three buttons leading on from the services guide. One TrafficServicesGuideClickListener
 * class handles all of them, told apart by kinds 0, 1 and 2 passed with this activity, so adding a
 * button means adding a kind to that listener.
 */
package net.selbeto.tpsapplication1;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ui.TrafficServicesGuideClickListener;

/**
 * Services guide hub: the services guide, the violation charges and the statistics.
 */
public class TrafficServicesGuideActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic_services_guide);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setTitle(R.string.services_guide_title);
        findViewById(R.id.guide_traffic_rules_btn).setOnClickListener(new TrafficServicesGuideClickListener(this, 0));
        findViewById(R.id.guide_viol_charges_btn).setOnClickListener(new TrafficServicesGuideClickListener(this, 1));
        findViewById(R.id.guide_statistics_btn).setOnClickListener(new TrafficServicesGuideClickListener(this, 2));
    }
}
