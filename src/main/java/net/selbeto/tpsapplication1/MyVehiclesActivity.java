/*
 * Loads a vehicle list from a remote API and shows it in a vertical RecyclerView screen. onCreate
 * reads the app and license preferences and, if the force-update flag is set, opens
 * ForceUpdateActivity, clears the task and returns before anything else. Otherwise it calls
 * loadVehicles only while NewsService.syncEnabled is true. loadVehicles shows the blocking
 * progress dialog and queues an authorized GET whose listeners receive this activity. buildVehicle
 * maps one JSON entry into a Vehicle, using this activity's apiHelper for plate-type names and
 * person column keys, and requestRenewal queues a renewal call for one Vehicle. showProgress and
 * hideProgress share the single progressDialog built in onCreate.
 */
package net.selbeto.tpsapplication1;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.RenewResponseListener;

import app.ui.AuthJsonRequest;
import app.ui.AuthorizedRequest;
import app.ui.LogoutDialogListener2;
import app.ui.MyVehiclesClickListener;
import app.ui.MyVehiclesResponseListener;
import app.ui.VehicleErrorListener;

import app.model.Vehicle;

import androidx.appcompat.app.AppCompatActivity;

import app.database.TrafficDatabaseHelper;

import net.selbeto.tpsapplication1.databinding.ActivityMyVehiclesBinding;

import app.multiplex.RequestQueueHolder;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyVehiclesActivity extends AppCompatActivity {
    /**
     * Inflated in onCreate; its toolbar, fabRefresh and fab views are wired there.
     */
    public ActivityMyVehiclesBinding binding;

    private static final String TAG = "net.selbeto.tpsapplication1.MyVehiclesActivity";
    public static final int DEFAULT_FLAG = 0;
    public ProgressDialog progressDialog;
    public SharedPreferences appPrefs, licensePrefs;
    public SharedPreferences.Editor licenseEditor;
    /**
     * Read by buildVehicle for plate-type names and person column keys, so it must be set before
     * any response is parsed.
     */
    public TrafficDatabaseHelper apiHelper;
    public String token;
    public ArrayList vehicles;
    public List violations;
    public RecyclerView violationRecycler;
    /**
     * Default for every preference read in onCreate, so a missing key yields an empty string
     * rather than null.
     */
    public final String placeholder = "";
    public SimpleDateFormat dateFormat;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        binding = ActivityMyVehiclesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);

        // Created before the force-update check and before loadVehicles, so buildVehicle can use
        // it once a response arrives.
        apiHelper = new TrafficDatabaseHelper(this);
        dateFormat = new SimpleDateFormat("yyyyMMdd");
        // Set up RecyclerView for violations
        violationRecycler = findViewById(R.id.violation_rv);
        violationRecycler.setLayoutManager(new LinearLayoutManager(MyVehiclesActivity.this, LinearLayoutManager.VERTICAL, false));
        vehicles = new ArrayList<>();
        // Initialize progress dialog for loading data
        progressDialog = new ProgressDialog(MyVehiclesActivity.this);
        progressDialog.setIndeterminate(false);
        // Together with the next line, neither back nor an outside tap dismisses the dialog; it
        // closes through hideProgress or its own button.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        // Retrieve user and license preferences from shared storage
        appPrefs = getSharedPreferences("ALMEROR_APP_SR", MODE_PRIVATE);
        licensePrefs = getSharedPreferences("V_LICENSE_SR", MODE_PRIVATE);
        licenseEditor = licensePrefs.edit();

        // Check if app updates are needed and redirect to force update screen if required
        boolean isAppUpdate = appPrefs.getBoolean("isAppNeedsForceUpdate", false);
        // finishAffinity also closes the activities below this one in the task, and the return
        // skips the loading and listener setup below.
        if (isAppUpdate) {
            Intent homeRefresh = new Intent(MyVehiclesActivity.this, ForceUpdateActivity.class);
            startActivity(homeRefresh);
            finishAffinity();
            return;
        }

        // Load user data from preferences
        String userFullName = appPrefs.getString("userFullName", placeholder);
        token = appPrefs.getString("token", placeholder);
        String userId = appPrefs.getString("userId", placeholder);
        String licProceduresApp = licensePrefs.getString("VehicleLicProceduresApp", placeholder);
        String licConditionsApp = licensePrefs.getString("VehicleLicConditionsApp", placeholder);

        // Load data if network connectivity is available
        if (NewsService.syncEnabled) {
            // Runs only when the static NewsService.syncEnabled flag is true; otherwise the list
            // stays empty until a button triggers a load.
            loadVehicles();
        }
        // Set click listeners for the refresh and action buttons
        binding.fabRefresh.setOnClickListener(new MyVehiclesClickListener(this, 0));
        binding.fab.setOnClickListener(new MyVehiclesClickListener(this, 1));
    }

    /**
     * Shows the blocking progress dialog, then queues a GET for the vehicle list; one
     * MyVehiclesResponseListener instance serves as success handler and another as error handler.
     */
    public void loadVehicles() {
        // The dialog is shown before the request is queued, so it is already visible when a
        // listener is called.
        showProgress(getString(R.string.please_wait_until_refreshing_data_title),
                getString(R.string.please_wait_until_refreshing_data), getResources().getDrawable(R.drawable.ic_hourglass));

        // The same listener class is built twice, once for the success slot and once for the error
        // slot; the body is null because this is a GET.
        AuthJsonRequest request = new AuthJsonRequest(MyVehiclesActivity.this, Request.Method.GET, "https://portal.example/api/vehicles", null, new MyVehiclesResponseListener(MyVehiclesActivity.this), new MyVehiclesResponseListener(MyVehiclesActivity.this), 1);
        // Volley's DefaultRetryPolicy takes a 50000 ms timeout, at most 1 retry and a backoff
        // multiplier of 1.0; since the timeout grows by itself times the multiplier, the retry
        // waits up to 100000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0F));
        // The holder is looked up with the application context rather than the activity.
        RequestQueueHolder.getInstance(getBaseContext().getApplicationContext()).addToRequestQueue(request);
    }


    /**
     * Static, so callers pass the activity explicitly; it queues one authorized renewal request
     * for the given vehicle.
     */
    public static void requestRenewal(final MyVehiclesActivity myVehiclesActivity, final Vehicle vehicle) {
        // A one-element array so the same mutable flag instance is handed to both the success and
        // the error listener; a change made by one is visible to the other.
        final boolean[] isUpdate = {false};
        // NO_WRAP: no line break ends up in the path segment.
        String encodedId = Base64.encodeToString(vehicle.id.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        Log.e("encodedId", encodedId);
        // The encoded id becomes the last path segment; for example an id of "12" encodes to
        // "MTI=" and is appended as "/renew/MTI=".
        AuthorizedRequest renewRequest = new AuthorizedRequest(myVehiclesActivity,
                "https://portal.example/api/renew/" + encodedId, new RenewResponseListener(myVehiclesActivity, isUpdate, vehicle, 23), new VehicleErrorListener(myVehiclesActivity, isUpdate, 1), 1);
        // Same timeout and single-retry policy as loadVehicles.
        renewRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0F));
        RequestQueueHolder.getInstance(myVehiclesActivity.getBaseContext().getApplicationContext()).addToRequestQueue(renewRequest);
    }

    /**
     * Reuses the one dialog from onCreate, so each call overwrites the previous title, message,
     * icon and button before showing it.
     */
    public void showProgress(String title, String message, Drawable icon) {
        progressDialog.setMessage(message);
        progressDialog.setTitle(title);
        progressDialog.setIcon(icon);

        // Adds a button labelled with R.string.hide, handled by LogoutDialogListener2 with code 4.
        progressDialog.setButton(getString(R.string.hide), new LogoutDialogListener2(this, 4));

        progressDialog.show();
    }

    public void hideProgress() {
        // The isShowing check makes a call while the dialog is hidden a no-op.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Every lookup uses opt methods, so a missing key gives null for objects and an empty string
     * for optString instead of throwing; absent sections leave the matching Vehicle fields at
     * their defaults.
     */
    public static Vehicle buildVehicle(MyVehiclesActivity myVehiclesActivity, JSONObject vehicleObject) {
        Vehicle vehicle = new Vehicle();

        JSONObject mVehicleRes = vehicleObject.optJSONObject("vehicle");
        JSONArray violationDocuments = vehicleObject.optJSONArray("violations");
        JSONObject canReqJson = vehicleObject.optJSONObject("canReq");
        JSONObject vehicleDetailJson = vehicleObject.optJSONObject("licInfo");
        JSONObject vehiclesLicences = vehicleObject.optJSONObject("vehiclesLicences");
        // Assigned only when present, so the field otherwise keeps whatever default Vehicle has.
        if (vehiclesLicences != null) vehicle.vehiclesLicences = vehiclesLicences;

        if (mVehicleRes != null) {
            vehicle.id = mVehicleRes.optString("id");
            String user_id = mVehicleRes.optString("user_id");
            vehicle.platNo = mVehicleRes.optString("tfldPlatNo");
            vehicle.platTypeCode = mVehicleRes.optString("tfldPlatTypeCode");
            // The plate type code is turned into a display name through the helper.
            vehicle.platTypeName = myVehiclesActivity.apiHelper.getPlatTypeName(mVehicleRes.optString("tfldPlatTypeCode"));
            vehicle.platIssuePlaceCode = mVehicleRes.optString("tfldPlatIssuePlaceCode");
            String platCountryCode = mVehicleRes.optString("tfldPlatCountryCode");
            vehicle.licenseNo = mVehicleRes.optString("tfldLicenseNo");
            String approved = mVehicleRes.optString("approved");
            String rejected = mVehicleRes.optString("rejected");
            String reason = mVehicleRes.optString("reason");
            String isDeleted = mVehicleRes.optString("isDeleted");
            vehicle.personalId = mVehicleRes.optString("personal_id");
            String mobile = mVehicleRes.optString("vmobile");

            JSONObject v_Person = mVehicleRes.optJSONObject("person");
            if (v_Person != null) {
                vehicle.birthDate = v_Person.optString("tfldBirthDate");
                // The JSON key for the citizen number is taken from the helper's column name
                // field, as are all name keys below.
                vehicle.citizenNo = v_Person.optString(myVehiclesActivity.apiHelper.citizenNoColumn);
                StringBuilder nameBuilder = new StringBuilder();
                // Five name parts are each followed by one space, so parts "A", "B", "", "D", "E"
                // give "A B  D E " with a double space and a trailing space.
                nameBuilder.append(v_Person.optString(myVehiclesActivity.apiHelper.aName1AltColumn)).append(" ");
                nameBuilder.append(v_Person.optString(myVehiclesActivity.apiHelper.aName2AltColumn)).append(" ");
                nameBuilder.append(v_Person.optString(myVehiclesActivity.apiHelper.aName3AltColumn)).append(" ");
                nameBuilder.append(v_Person.optString(myVehiclesActivity.apiHelper.aName4AltColumn)).append(" ");
                vehicle.ownerName = nameBuilder.append(v_Person.optString(myVehiclesActivity.apiHelper.aName5AltColumn)).append(" ").toString();
                StringBuilder latinNameBuilder = new StringBuilder();
                latinNameBuilder.append(v_Person.optString(myVehiclesActivity.apiHelper.lName1Column)).append(" ");
                latinNameBuilder.append(v_Person.optString(myVehiclesActivity.apiHelper.lName2Column)).append(" ");
                latinNameBuilder.append(v_Person.optString(myVehiclesActivity.apiHelper.lName3Column)).append(" ");
                latinNameBuilder.append(v_Person.optString(myVehiclesActivity.apiHelper.lName4Column)).append(" ");
                vehicle.ownerLatinName = latinNameBuilder.append(v_Person.optString(myVehiclesActivity.apiHelper.lName5Column)).append(" ").toString();

            }

            JSONObject v_Vehicle = mVehicleRes.optJSONObject("vehicle");
            if (v_Vehicle != null) {
                String tfldVehicleSerialNo = v_Vehicle.optString("tfldVehicleSerialNo");
                String tfldStructure = v_Vehicle.optString("tfldStructure");
                String tfldPersonSerial = v_Vehicle.optString("tfldPersonSerial");
                // Assigned to the Vehicle and the local in one step; the local then chooses
                // between the person and company branches below.
                String tfldPersonSerialKind = vehicle.personSerialKind = v_Vehicle.optString("tfldPersonSerialKind");
                JSONObject vehicleLicense = v_Vehicle.optJSONObject("vehicle_license");
                if (vehicleLicense != null) {
                    vehicle.licenseIssueDate = vehicleLicense.optString("tfldIssueDate");
                    vehicle.licenseExpiryDate = vehicleLicense.optString("tfldExpiredDate");
                    JSONObject v_company = vehicleLicense.optJSONObject("company");
                    JSONObject v_Person2 = vehicleLicense.optJSONObject("person");
                    ///////////// Vehicle owner person object /////////////
                    if ("0".equals(tfldPersonSerialKind)) {
                        if (v_Person2 != null) {
                            vehicle.birthDate = v_Person2.optString("tfldBirthDate");
                            vehicle.citizenNo = v_Person2.optString(myVehiclesActivity.apiHelper.citizenNoColumn);
                            StringBuilder nameBuilder = new StringBuilder();
                            nameBuilder.append(v_Person2.optString(myVehiclesActivity.apiHelper.aName1AltColumn)).append(" ");
                            nameBuilder.append(v_Person2.optString(myVehiclesActivity.apiHelper.aName2AltColumn)).append(" ");
                            nameBuilder.append(v_Person2.optString(myVehiclesActivity.apiHelper.aName3AltColumn)).append(" ");
                            nameBuilder.append(v_Person2.optString(myVehiclesActivity.apiHelper.aName4AltColumn)).append(" ");
                            vehicle.ownerName = nameBuilder.append(v_Person2.optString(myVehiclesActivity.apiHelper.aName5AltColumn)).append(" ").toString();
                            StringBuilder latinNameBuilder = new StringBuilder();
                            latinNameBuilder.append(v_Person2.optString(myVehiclesActivity.apiHelper.lName1Column)).append(" ");
                            latinNameBuilder.append(v_Person2.optString(myVehiclesActivity.apiHelper.lName2Column)).append(" ");
                            latinNameBuilder.append(v_Person2.optString(myVehiclesActivity.apiHelper.lName3Column)).append(" ");
                            latinNameBuilder.append(v_Person2.optString(myVehiclesActivity.apiHelper.lName4Column)).append(" ");
                            vehicle.ownerLatinName = latinNameBuilder.append(v_Person2.optString(myVehiclesActivity.apiHelper.lName5Column)).append(" ").toString();


                        }
                    }
                    ///////////// Vehicle owner company object /////////////
                    else if ("1".equals(tfldPersonSerialKind) && v_company != null) {
                        vehicle.citizenNo = " --- ";
                        vehicle.ownerName = v_company.optString("company_name");
                        vehicle.ownerLatinName = " ";
                    }
                    JSONObject current_req = vehicleLicense.optJSONObject("current_req");
                    // currentRequest is cleared when the license or its current_req is missing,
                    // but is not touched when the inner vehicle object itself is absent.
                    if (current_req != null)
                        vehicle.currentRequest = current_req;
                    else vehicle.currentRequest = null;
                } else vehicle.currentRequest = null;
            }
        }
        try {
            if (violationDocuments != null) {
                // Only entries that are JSON objects carrying a violationdocumentdetails array are
                // kept, packed without gaps through count.
                JSONArray viosArray = new JSONArray();
                int count = 0;
                for (int i = 0; i < violationDocuments.length(); i++) {
                    JSONObject violation = violationDocuments.optJSONObject(i);
                    // Check if violation has document details
                    if (violation != null && violation.optJSONArray("violationdocumentdetails") != null) {
                        // Example: for three entries where the second has no details array, the
                        // first and third are stored at indexes 0 and 1 and count ends at 2.
                        viosArray.put(count, violation);
                        count++;
                    }
                }
                // The kept entries are wrapped as {"violation": [...]}; when none qualify,
                // violations is set to null rather than to an empty wrapper.
                if (count > 0) {
                    JSONObject violationObj = new JSONObject();
                    violationObj.put("violation", viosArray);
                    vehicle.violations = violationObj;
                } else vehicle.violations = null;
            } else vehicle.violations = null;
            if (canReqJson != null)
                vehicle.canRequest = canReqJson;
            else vehicle.canRequest = null;

        } catch (JSONException ex) {
            // On a JSON error the vehicle is still returned with whatever fields were filled so
            // far.
            Log.e(TAG, Objects.requireNonNull(ex.getMessage()));
        }
        return vehicle;
    }

}
