/*
 * Loads one vehicle by the id passed in the intent and fills a detail screen with its plate, owner
 * and licence fields. onCreate reads the token, opens an editor on the vehicle licence
 * preferences, binds every view, wires the refresh and tab buttons and calls loadVehicle only
 * while NewsService.syncEnabled is set. loadVehicle shows the shared progress dialog and queues a
 * Bearer-authenticated GET whose handlers receive this activity. buildVehicleData and
 * populateVehicle are static and take the activity as a parameter: the first parses a reply
 * through MyVehiclesActivity.buildVehicle, the second writes the result to the views, stores the
 * violations in the static array and rewires the renewal button.
 */
package net.selbeto.tpsapplication1;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.android.volley.DefaultRetryPolicy;

import java.nio.charset.StandardCharsets;

import app.database.TrafficDatabaseHelper;
import app.model.Vehicle;
import app.multiplex.RequestQueueHolder;
import app.response.ResponseHandler;
import app.ui.BearerAuthRequest;
import app.ui.LogoutDialogListener;
import app.ui.RenewVehicleClickListener;
import app.ui.ResponseErrorHandler;
import app.ui.ShowMyVehicleClickListener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows one of the user's vehicles (intent extra "vehicleId"): its plate, owner and licence data,
 * with tabs for the licence and the violations and a button that asks for a licence renewal.
 */
public class ShowMyVehicleActivity extends AppCompatActivity {
    /** Violation documents of the shown vehicle; empty until the vehicle is loaded. */
    public static JSONArray violations = new JSONArray();

    /**
     * vehicleId is replaced in onCreate by the "vehicleId" extra; token by the saved token, or an
     * empty string when none was saved.
     */
    public String token = "", vehicleId = "";
    public Vehicle vehicleData;
    public SharedPreferences.Editor licenseEditor;
    /**
     * Also handed to the MyVehiclesActivity parser in buildVehicleData.
     */
    public TrafficDatabaseHelper apiHelper;
    public ProgressDialog progressDialog;
    /** Plate data passed on to the violations screen; emptyNote is sent as its country. */
    public String platNumber = "", platIssuePlace = "", platTypeCode = "", emptyNote = "";
    public LinearLayout headerLayout, platLayout, vLicenseLayout, violationDataLayout, totalLayout;
    public CardView licenseCard;
    public NestedScrollView licenseScroll;
    public Button violationDataButton, licenseDataButton, renewButton;
    public TextView noViolationsText, platText, platTypeText, ownerNameText, ownerLatinNameText, nationalNoText,
            birthDateText, licenseNoText, issueDateText, expiryDateText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_my_vehicle);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        vehicleId = getIntent().getStringExtra("vehicleId");
        token = getSharedPreferences("ALMEROR_APP_SR", MODE_PRIVATE).getString("token", "");
        licenseEditor = getSharedPreferences("V_LICENSE_SR", MODE_PRIVATE).edit();
        apiHelper = new TrafficDatabaseHelper(this);

        // The dialog survives back presses and outside touches; only its hide button, set in
        // showProgress, closes it early.
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        headerLayout = findViewById(R.id.show_vehicle_header_layout);
        platLayout = findViewById(R.id.show_vehicle_plat_layout);
        licenseScroll = findViewById(R.id.show_vehicle_scroll);
        licenseCard = findViewById(R.id.show_vehicle_license_card);
        vLicenseLayout = findViewById(R.id.show_vehicle_license_layout);
        violationDataLayout = findViewById(R.id.show_vehicle_violations_layout);
        totalLayout = findViewById(R.id.show_vehicle_total_layout);
        noViolationsText = findViewById(R.id.show_vehicle_no_violations_tv);
        violationDataButton = findViewById(R.id.show_vehicle_violations_btn);
        licenseDataButton = findViewById(R.id.show_vehicle_license_btn);
        renewButton = findViewById(R.id.show_vehicle_renew_btn);
        platText = findViewById(R.id.show_vehicle_plat_tv);
        platTypeText = findViewById(R.id.show_vehicle_plat_type_tv);
        ownerNameText = findViewById(R.id.show_vehicle_owner_name_tv);
        ownerLatinNameText = findViewById(R.id.show_vehicle_owner_latin_name_tv);
        nationalNoText = findViewById(R.id.show_vehicle_national_no_tv);
        birthDateText = findViewById(R.id.show_vehicle_birth_date_tv);
        licenseNoText = findViewById(R.id.show_vehicle_license_no_tv);
        issueDateText = findViewById(R.id.show_vehicle_issue_date_tv);
        expiryDateText = findViewById(R.id.show_vehicle_expiry_date_tv);

        // One listener class serves all three buttons, told apart by the kind number passed along
        // with this activity.
        findViewById(R.id.show_vehicle_refresh_fab).setOnClickListener(new ShowMyVehicleClickListener(this, 0));
        violationDataButton.setOnClickListener(new ShowMyVehicleClickListener(this, 1));
        licenseDataButton.setOnClickListener(new ShowMyVehicleClickListener(this, 2));

        // With sync off no request is sent and the screen stays as laid out; the buttons stay
        // wired.
        if (NewsService.syncEnabled) {
            loadVehicle(vehicleId);
        }
    }

    /** Asks the server for the vehicle; ResponseHandler kind 24 fills the screen with the reply. */
    public void loadVehicle(String vehicleId) {
        // The same one-element array goes to both the response and the error handler, so they
        // share one changeable flag for this request.
        boolean[] loaded = {false};
        showProgress(getString(R.string.please_wait_until_refreshing_data_title),
                getString(R.string.please_wait_until_refreshing_data), getResources().getDrawable(R.drawable.ic_hourglass));
        // NO_WRAP keeps line breaks out of the path; e.g. the id "12" becomes "MTI=".
        String encodedId = Base64.encodeToString(vehicleId.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        BearerAuthRequest request = new BearerAuthRequest(this, "https://traffic-portal.example/api/vehicles/" + encodedId,
                new ResponseHandler(this, loaded, 24), new ResponseErrorHandler(this, loaded, 0), 0);
        // First attempt waits 50000 ms and one retry is allowed; with a backoff multiplier of 1.0
        // the retry waits 100000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0F));
        // The request runs after this method returns; the handlers get the result on the main
        // thread.
        RequestQueueHolder.getInstance(getBaseContext().getApplicationContext()).addToRequestQueue(request);
    }

    /**
     * Refills the one dialog made in onCreate, so every load can show its own title, text and
     * icon.
     */
    public void showProgress(String title, String message, Drawable icon) {
        progressDialog.setMessage(message);
        progressDialog.setTitle(title);
        progressDialog.setIcon(icon);
        // The hide button only closes the dialog; the request keeps running.
        progressDialog.setButton(getString(R.string.hide), new LogoutDialogListener(this, 2));
        progressDialog.show();
    }

    /**
     * Closing an already closed dialog is avoided by checking isShowing first.
     */
    public void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** Reads the vehicle from the server's reply the same way the vehicle list does. */
    public static Vehicle buildVehicleData(ShowMyVehicleActivity activity, JSONObject reply) {
        // A MyVehiclesActivity instance is created only to hold the database helper; it gets this
        // screen's helper before buildVehicle receives it.
        MyVehiclesActivity parser = new MyVehiclesActivity();
        parser.apiHelper = activity.apiHelper;
        return MyVehiclesActivity.buildVehicle(parser, reply);
    }

    /** Shows the vehicle and makes the sections hidden by a refresh visible again. */
    public static void populateVehicle(ShowMyVehicleActivity activity, Vehicle vehicle) {
        // The static array is replaced on each load and becomes an empty array when the vehicle
        // has no violations object; optJSONArray gives null when that object has no "violation"
        // array.
        violations = vehicle.violations != null ? vehicle.violations.optJSONArray("violation") : new JSONArray();
        activity.platNumber = vehicle.platNo;
        activity.platIssuePlace = vehicle.platIssuePlaceCode;
        activity.platTypeCode = vehicle.platTypeCode;

        // Place code and number are joined with a dash, e.g. code 5 and number 1234 show as the
        // label followed by ": 5-1234".
        activity.platText.setText(activity.getString(R.string.show_vehicle_plate) + ": " + vehicle.platIssuePlaceCode + "-" + vehicle.platNo);
        activity.platTypeText.setText(activity.getString(R.string.show_vehicle_plate_type) + ": " + vehicle.platTypeName);
        activity.ownerNameText.setText(activity.getString(R.string.show_vehicle_owner_name) + ": " + vehicle.ownerName);
        activity.ownerLatinNameText.setText(activity.getString(R.string.show_vehicle_owner_latin_name) + ": " + vehicle.ownerLatinName);
        activity.nationalNoText.setText(activity.getString(R.string.show_vehicle_national_no) + ": " + vehicle.citizenNo);
        activity.birthDateText.setText(activity.getString(R.string.show_vehicle_birth_date) + ": " + vehicle.birthDate);
        activity.licenseNoText.setText(activity.getString(R.string.show_vehicle_license_no) + ": " + vehicle.licenseNo);
        activity.issueDateText.setText(activity.getString(R.string.show_vehicle_issue_date) + ": " + vehicle.licenseIssueDate);
        activity.expiryDateText.setText(activity.getString(R.string.show_vehicle_expiry_date) + ": " + vehicle.licenseExpiryDate);

        // The server's "canReq.status" tells whether a renewal may be asked for.
        boolean canRenew = vehicle.canRequest != null && vehicle.canRequest.optBoolean("status");
        // A new listener is set on every load, so the button always acts on the latest vehicle; a
        // missing canReq object counts as not allowed.
        activity.renewButton.setOnClickListener(new RenewVehicleClickListener(activity, canRenew, vehicle));

        // The four sections become visible only here, after a vehicle has been written to the
        // views.
        activity.headerLayout.setVisibility(View.VISIBLE);
        activity.licenseCard.setVisibility(View.VISIBLE);
        activity.platLayout.setVisibility(View.VISIBLE);
        activity.licenseScroll.setVisibility(View.VISIBLE);
    }
}
