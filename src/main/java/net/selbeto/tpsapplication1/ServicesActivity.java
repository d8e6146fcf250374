/*
 * Service menu screen. It shows cards, menu actions and navigation to the vehicle, license and
 * violation screens. onCreate binds the toolbar, then goes to the force-update screen if a flag in
 * preferences asks for it. Otherwise, for regType "0", it parses the stored roles JSON into
 * permission names and shows both cards when the add-violation permission is present. The card
 * toggle keeps its state in a static field, and the licenses action depends on
 * NewsService.syncEnabled.
 */
package net.selbeto.tpsapplication1;

import com.google.android.material.snackbar.Snackbar;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.viewbinding.ViewBindings;

import net.selbeto.tpsapplication1.databinding.ActivityServicesBinding;

import androidx.appcompat.app.ActionBar;

public class ServicesActivity extends AppCompatActivity {
    public ActivityServicesBinding binding;
    public SharedPreferences preferences;
    public String roles = "";
    /**
     * Filled from the "name" of each role object; stays empty unless regType is "0".
     */
    public ArrayList permissionNames;
    public CardView violationCard,documentCard;
    public String regType = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.activity_services, null, false);
        ImageView backIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.back_icon);
        // missingId tracks the next required view, so the exception names the first of header,
        // title and toolbar that is missing. backIcon is passed to the binding even if it is null.
        int missingId = R.id.header;
        LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.header);
        TextView titleView = null;
        Toolbar toolbar = null;
        if (header != null) {
            missingId = R.id.title;
            titleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
            if (titleView != null) {
                missingId = R.id.toolbar;
                toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
            }
        }
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        }
        CoordinatorLayout layout = (CoordinatorLayout) rootView;
        binding = new ActivityServicesBinding(layout, backIcon, header, titleView, toolbar);
        setContentView(layout);
        setSupportActionBar((Toolbar) binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        // requireNonNull throws if there is no action bar; setSupportActionBar on the line above
        // normally provides one from the toolbar.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        preferences = getSharedPreferences("ALMEROR_APP_SR", MODE_PRIVATE);

        //Check App Version
        if (preferences.getBoolean("isAppNeedsForceUpdate", false)) {
            Intent intent = new Intent(ServicesActivity.this, ForceUpdateActivity.class);
            startActivity(intent);
            // finishAffinity closes this activity and the ones below it in the same task that
            // share its affinity. The return skips the rest of the setup.
            finishAffinity();
            return;
        }

        String user_name_t = preferences.getString("userFullName", "");
        String token = preferences.getString("token", "");
        String mobile = preferences.getString("mobile", "");
        String userId = preferences.getString("userId", "");
        regType = preferences.getString("regType", "");
        String role_id = "";
        ArrayList userRolesList = new ArrayList();
        permissionNames = new ArrayList<>();

        violationCard = findViewById(R.id.cardView1);
        documentCard = findViewById(R.id.cardView2);
        // Roles are read only for regType "0". For any other value roles stays "" and the parsing
        // block is skipped.
        if ("0".equals(regType)) {
            roles = preferences.getString("roles", "");
            role_id = preferences.getString("role_id", "");
        }

        try {
            if ("0".equals(regType)) {
                // Roles must be a JSON array of objects, each with a "name" string. A
                // JSONException stops the loop, keeps the names gathered so far and leaves the
                // cards unchanged.
                JSONArray rolesArr = new JSONArray(roles);

                for (int i = 0; i < rolesArr.length(); i++) {
                    JSONObject jsonobject = rolesArr.getJSONObject(i);
                    String name = jsonobject.getString("name");
                    permissionNames.add(name);
                }
                // Show violation cards if permission exists
                if(permissionNames.contains(getString(R.string.add_violation_permission))){
                    violationCard.setVisibility(View.VISIBLE);
                }
                if(permissionNames.contains(getString(R.string.add_violation_permission))){
                    documentCard.setVisibility(View.VISIBLE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
    /**
     * Static, so the state persists across instances and changes only in vehicle_license_click.
     * When onCreate has already shown the cards by permission, the first click still sets them
     * VISIBLE.
     */
    public static boolean cardsVisible = false ;
    public void vehicle_license_click(View view){
        if(!cardsVisible){
            violationCard.setVisibility(View.VISIBLE);
            documentCard.setVisibility(View.VISIBLE);
            cardsVisible = true;
        } else {
            // INVISIBLE keeps the cards' space in the layout, unlike GONE.
            violationCard.setVisibility(View.INVISIBLE);
            documentCard.setVisibility(View.INVISIBLE);
            cardsVisible = false;
        }
    }

    public void add_violation_service_btn(View view) {

    }

    public void irregularity_click(View view) {
        startActivity(new Intent(this, ViolationQueryActivity.class));
    }

    public void my_licenses_click(View view) {
        // Opens licenses only while sync is enabled; otherwise shows an offline snackbar with
        // LENGTH_LONG and an action that only dismisses it.
        if(NewsService.syncEnabled){
            startActivity(new Intent(this, MyDriveLicenseActivity.class));
        } else {
            Snackbar snackbar = Snackbar.make(view, this.getString(R.string.your_are_offline), Snackbar.LENGTH_LONG);
            // A null listener still shows the action button; tapping it just dismisses the
            // snackbar.
            snackbar.setAction(getString(R.string.understood), null);
            snackbar.show();
        }
    }

    public void my_vehicles(View view) {
        startActivity(new Intent(this, MyVehiclesActivity.class));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_setting, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home (up) arrow finishes this screen. Any other item only shows its title in a short
        // toast. Both paths still return the superclass result.
        if (id == android.R.id.home){
            finish();
        } else {
            Toast.makeText(getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
        }
        return super.onOptionsItemSelected(item);
    }

    public void query_violation_service_click(View view) {
        startActivity(new Intent(this, ViolationDocumentActivity.class));
    }
}
