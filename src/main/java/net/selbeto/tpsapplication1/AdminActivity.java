/*
 * Runs the admin home screen. onCreate checks the required views, shows the stored user's name,
 * turns the stored roles JSON into a list of permission names and reveals the violation buttons
 * those names allow. The click handlers check the same permissions list again before opening a
 * screen or showing a not-authorized toast, so they depend on onCreate having filled it. The
 * logout menu item clears the login state in ALMEROR_APP_SR and returns to LoginActivity.
 */
package net.selbeto.tpsapplication1;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.appcompat.app.AppCompatActivity;

import net.selbeto.tpsapplication1.databinding.ActivityAdminBinding;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.viewbinding.ViewBindings;

public class AdminActivity extends AppCompatActivity {

    public ActivityAdminBinding binding;
    public SharedPreferences prefs;
    /**
     * These start as empty strings; rolesJson keeps that value unless regType is "0".
     */
    public String rolesJson = "", nwUser = "", regType = "";
    /**
     * A raw list of role-name strings, filled in onCreate; contains compares them by String.equals
     * against the permission resources.
     */
    public ArrayList permissions;
    public Button addViolationButton, queryViolationButton, queryViolationEditButton;

    @SuppressLint("SetTextI18n")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = this.getLayoutInflater().inflate(R.layout.activity_admin, null, false);
        // id of the view whose lookup failed, reported below
        int missingId = R.id.header;
        if ((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.header) != null) {
            missingId = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar != null) {
                missingId = R.id.user_tv;
                TextView userText = (TextView) ViewBindings.findChildViewById(rootView, R.id.user_tv);
                if (userText != null) {
                    CoordinatorLayout root = (CoordinatorLayout) rootView;
                    binding = new ActivityAdminBinding(root, toolbar, userText, 0);
                    this.setContentView(root);
                    this.setSupportActionBar(binding.toolbar);
                    prefs = this.getSharedPreferences("ALMEROR_APP_SR", MODE_PRIVATE);
                    String userId = "";
                    String userFullName = prefs.getString("userFullName", "");
                    userId = prefs.getString("userId", "");
                    nwUser = prefs.getString("nw_user", "");
                    regType = prefs.getString("regType", "");
                    prefs.getBoolean("userRegistered", false);
                    prefs.getBoolean("userLoggedIn", false);
                    prefs.getBoolean("RegisteredNotConfirmed", false);
                    // Only registration type "0" loads the stored roles. For other types,
                    // rolesJson stays empty and no permission is granted below.
                    if ("0".equals(regType)) {
                        rolesJson = prefs.getString("roles", "");
                        String role_id = prefs.getString("role_id", "");
                    }
                    ArrayList<String> Roles = new ArrayList<>();
                    permissions = new ArrayList<String>();
                    addViolationButton = (Button) findViewById(R.id.add_violation);
                    queryViolationButton = (Button) findViewById(R.id.query_violation_btn);
                    Button addVehicleButton = (Button) findViewById(R.id.add_my_vehicle);
                    queryViolationEditButton = (Button) findViewById(R.id.query_violation_edit_btn);
                    binding.userText.setText(userFullName);

                    try {
                        if (nwUser != null) {
                            // An empty or malformed rolesJson makes this throw JSONException,
                            // which is caught below. permissions then stays empty, every button
                            // keeps its layout visibility, and every click shows the
                            // not-authorized toast.
                            JSONArray rolesArray = new JSONArray(rolesJson);
                            for (int i = 0; i < rolesArray.length(); i++) {
                                JSONObject role = rolesArray.getJSONObject(i);
                                // Only each role's name field is kept. getString throws on a role
                                // without one, which ends parsing, skips the visibility updates
                                // and keeps the names added so far.
                                permissions.add(role.getString("name"));
                            }
                            // The add button is gated on the add-violation permission and the
                            // query buttons on show_violation_permission, as their clicks check.
                            if (permissions.contains(this.getString(R.string.add_violation_permission))) {
                                addViolationButton.setVisibility(View.VISIBLE);
                            }
                            if (permissions.contains(this.getString(R.string.show_violation_permission))) {
                                queryViolationButton.setVisibility(View.VISIBLE);
                            }
                            if (permissions.contains(this.getString(R.string.show_violation_permission))) {
                                queryViolationEditButton.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (JSONException e) {
                        // Parse failures are only logged; the screen still finishes its setup.
                        e.printStackTrace();
                    }
                    return;
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void add_violation_btn(View view) {
        // Rechecks the permission that decides this button's visibility; without it the user gets
        // a long toast.
        if (!permissions.contains(this.getString(R.string.add_violation_permission))) {
            Toast.makeText(AdminActivity.this, getString(R.string.you_are_not_authorized), Toast.LENGTH_LONG).show();
        }
    }


    public void my_vehicles_click(View view) {
        // Opens MyVehiclesActivity without any permission check.
        startActivity(new Intent(AdminActivity.this, MyVehiclesActivity.class));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.logout_menu, menu);
        // Returning true makes the inflated logout menu show.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.logout_btn) {
            // Writes to the same preferences file that onCreate read.
            SharedPreferences.Editor editor = getSharedPreferences("ALMEROR_APP_SR", MODE_PRIVATE).edit();
            editor.putBoolean("userLoggedIn", false);
            editor.putBoolean("userRegistered", false);
            editor.putBoolean("RegisteredNotConfirmed", false);
            editor.putBoolean("Unauthenticated", true);
            // Putting null removes the key, so later reads of these keys return their defaults.
            editor.putString("userId", null);
            editor.putString("nw_user", null);
            editor.putString("userFullName", null);
            editor.putString("userFullName", null);
            editor.putString("mobile_verified_at", "");
            // When nwUser is non-null, roles and role id are reset to empty strings, so a later
            // session does not read this user's permissions.
            if (nwUser != null) {
                editor.putString("roles", "");
                editor.putString("role_id", "");
            }
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so LoginActivity already sees the logged-out state.
            editor.apply();
            startActivity(new Intent(AdminActivity.this, LoginActivity.class));
            // finish removes this screen, so Back from the login screen does not return to the
            // admin view.
            finish();
            return true;
        }

        // Other menu items go to the default handling.
        return super.onOptionsItemSelected(item);
    }

    public void query_violation_click(View view) {
        // The same permission resource gates both query screens.
        if (permissions.contains(this.getString(R.string.show_violation_permission))) {
            startActivity(new Intent(AdminActivity.this, ViolationDocumentActivity.class));
        } else {
            Toast.makeText(AdminActivity.this, getString(R.string.you_are_not_authorized), Toast.LENGTH_LONG).show();
        }
    }

    public void query_violation_edit_click(View view) {
        if (permissions.contains(this.getString(R.string.show_violation_permission))) {
            // Opens the edited-violations screen under the same show_violation_permission check as
            // the query screen above.
            startActivity(new Intent(AdminActivity.this, ViolationDocumentEditedActivity.class));
        } else {
            Toast.makeText(AdminActivity.this, getString(R.string.you_are_not_authorized), Toast.LENGTH_LONG).show();
        }
    }
}
