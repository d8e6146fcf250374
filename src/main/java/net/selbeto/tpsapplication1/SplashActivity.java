/*
 * Shows the splash layout, reads userRegistered from the app's preferences into a public field,
 * creates a TrafficDatabaseHelper and starts a CountdownTickTimer with this activity. After
 * starting the timer, this class does nothing further itself.
 */
package net.selbeto.tpsapplication1;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.database.TrafficDatabaseHelper;

import app.ui.CountdownTickTimer;

public class SplashActivity extends AppCompatActivity {


    public boolean userRegistered;
@Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        setContentView((CoordinatorLayout) rootView);
        SharedPreferences sharedPreferences = getSharedPreferences("sharedpreferences", MODE_PRIVATE);
        TrafficDatabaseHelper trafficDatabaseHelper = new TrafficDatabaseHelper(this);
        SharedPreferences prefs = getSharedPreferences("ALMEROR_APP_SR", MODE_PRIVATE);
        // False when the key was never written.
        userRegistered = prefs.getBoolean("userRegistered", false);
        new CountdownTickTimer(this, 4000L, 1000L, 3).start();

    }

}
