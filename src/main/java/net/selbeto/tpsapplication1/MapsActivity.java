/*
 * Loads the traffic offices with one GET and lists each office as a text row in a ListView rather
 * than as a map marker. onCreate creates the list adapter, reads the saved token, shows a progress
 * dialog and queues the request on the shared RequestQueueHolder queue. The reply goes to a
 * ResponseHandler built with this activity, and the error listener only closes the dialog and
 * logs. addMarker appends one row to the adapter, so the adapter has to exist before any row can
 * be added.
 */
package net.selbeto.tpsapplication1;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import app.model.BranchLocation;
import app.multiplex.RequestQueueHolder;
import app.response.ResponseHandler;
import app.ui.ApiRequest;

/**
 * The traffic offices: fetches their locations from the server and lists one marker per office
 * (name, address and phone). The map SDK is not available, so the markers are shown as a list.
 */
public class MapsActivity extends AppCompatActivity {
    public String token;
    public ProgressDialog progressDialog;
    public SharedPreferences.Editor prefsEditor;
    public List<BranchLocation> locations = new ArrayList<>();
    public List<LatLng> locationPoints = new ArrayList<>();
    public ArrayAdapter<String> markers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setTitle(R.string.maps_title);
        // Created before the request is queued because addMarker writes into this adapter;
        // starting from an empty list means the screen is blank until rows arrive.
        markers = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ((ListView) findViewById(R.id.maps_locations_lv)).setAdapter(markers);

        SharedPreferences preferences = getSharedPreferences("ALMEROR_APP_SR", MODE_PRIVATE);
        // A missing token gives the default, so token is not null after this line.
        token = preferences.getString("token", "");
        prefsEditor = preferences.edit();

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.maps_loading));
        progressDialog.show();
        ApiRequest request = new ApiRequest(this, Request.Method.GET, "https://portal.example/api/locations",
                new ResponseHandler(this, new boolean[]{false}, 19), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog may already be closed when the error arrives, so it is dismissed only
                // while it still shows.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.e("MapsActivity", String.valueOf(error));
            }
        }, 7);
        // The request is queued on the app-wide queue and onCreate returns at once; Volley calls
        // the listeners on the main thread when the request ends.
        RequestQueueHolder.getInstance(getApplicationContext()).addToRequestQueue(request);
    }

    /** Adds one office marker: its title and snippet (address and phone). */
    public void addMarker(double latitude, double longitude, String title, String snippet, boolean draggable) {
        // Latitude, longitude and the draggable flag are ignored; the row shows the title on its
        // first line and the snippet under it, e.g. an office name above its address and phone.
        markers.add(title + "\n" + snippet);
    }
}
