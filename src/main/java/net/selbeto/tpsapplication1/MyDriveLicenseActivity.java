/*
 * Shows the driving licence tied to the logged-in account. onCreate inflates the view binding,
 * sets up a progress dialog that cannot be cancelled, reads the token, opens an editor on the
 * licence preferences, wires the add button and then calls loadLicense. loadLicense shows the
 * dialog and queues a GET whose success goes to ResponseHandler and whose failure comes back to
 * this activity's onErrorResponse. The error path closes the dialog, offers a new login on a 401
 * answer and otherwise only logs what the server sent. The toolbar's up arrow finishes the
 * activity.
 */
package net.selbeto.tpsapplication1;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.compat.ClickHandler;
import app.database.TrafficDatabaseHelper;
import app.multiplex.RequestQueueHolder;
import app.response.ResponseHandler;
import app.ui.ApiRequest;
import app.ui.DriveLicenseAdapter;
import app.ui.LogoutDialogListener3;

import net.selbeto.tpsapplication1.databinding.ActivityMyDriveLicenseBinding;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * My driving licence: loads the licence linked to the account and shows it as a card
 * (DriveLicenseAdapter); when the account has none, the add button opens AddMyDrivingLicenseActivity.
 */
public class MyDriveLicenseActivity extends AppCompatActivity implements Response.ErrorListener {
    public static int eventCode;
    public ActivityMyDriveLicenseBinding binding;
    public ProgressDialog progressDialog;
    public SharedPreferences.Editor prefsEditor;
    public TrafficDatabaseHelper dbHelper;
    public TrafficDatabaseHelper databaseHelper;
    public RecyclerView recyclerView;
    public DriveLicenseAdapter adapter;
    public DateFormat dateFormat;
    public String token;
    public boolean canRequest;
    public int progress;
    public String operationBranch, operationStage, operationType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyDriveLicenseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        // getSupportActionBar returns the toolbar installed on the line above, which is why the
        // title and up arrow can be set on it here.
        getSupportActionBar().setTitle(getString(R.string.my_drive_license));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView = binding.myDriveLicenseRv;

        progressDialog = new ProgressDialog(this);
        // Back and outside touches do not close the dialog; the hide button that loadLicense adds
        // is the only way to close it early.
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        token = getSharedPreferences("ALMEROR_APP_SR", MODE_PRIVATE).getString("token", "");
        // The licence card stores procedures, conditions and fees here for the renewal screen
        prefsEditor = getSharedPreferences("D_LICENSE_SR", MODE_PRIVATE).edit();
        dbHelper = new TrafficDatabaseHelper(this);
        databaseHelper = dbHelper;
        // The pattern of the server's licence dates (e.g. 2025-05-01), which the card shows as sent
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        binding.fabAdd.setOnClickListener(new ClickHandler(8, this));
        // Called last so the dialog, token and preferences editor set up above already exist when
        // the request starts.
        loadLicense();
    }

    /**
     * Shows the progress dialog and asks for the licence with a GET on the address licences are
     * added to; ResponseHandler 20 fills the card or offers adding one.
     */
    public void loadLicense() {
        // Title, message, icon and button are set on every call, so each refresh reuses the one
        // dialog made in onCreate.
        progressDialog.setTitle(getString(R.string.please_wait_until_refreshing_data_title));
        progressDialog.setMessage(getString(R.string.please_wait_until_refreshing_data));
        progressDialog.setIcon(getResources().getDrawable(R.drawable.ic_hourglass));
        progressDialog.setButton(getString(R.string.hide), new LogoutDialogListener3(this, 0));
        progressDialog.show();
        // A one-element array gives the handler a flag it can change; each call starts with a new
        // array set to false.
        boolean[] handled = {false};
        Request request = new ApiRequest(this, Request.Method.GET, "https://traffic.example/api/License",
                new ResponseHandler(this, handled, 20), this, 8);
        // First attempt waits 50000 ms and one retry is allowed; with a backoff multiplier of 1.0
        // the timeout grows by itself, so the retry waits 100000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0F));
        // The queue comes from the application context; the request runs after this method
        // returns.
        RequestQueueHolder.getInstance(getBaseContext().getApplicationContext()).addToRequestQueue(request);
    }

    /**
     * Error of the licence request: as on the vehicle list, 401 offers to log in again and other
     * answers are only logged.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // Closed first on every error, including the early return below.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        NetworkResponse response = error.networkResponse;
        // Errors with no response, such as a timeout or no connection, or a response without a
        // body, end here with nothing shown or logged.
        if (response == null || response.data == null) {
            return;
        }
        // The body is decoded with the platform's default charset.
        String body = new String(response.data);
        // After the session dialog is shown the method goes on, so a 401 body is also logged
        // below.
        if (response.statusCode == 401) {
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.session_timeout))
                    .setMessage(getString(R.string.session_timeout_msg))
                    .setIcon(R.drawable.ic_error)
                    .setPositiveButton(getString(R.string.login_now), new LogoutDialogListener3(this, 1))
                    .setNegativeButton(getString(R.string.login_later), new LogoutDialogListener3(this, 0))
                    .show();
        }
        Map<String, String> headers = response.headers;
        // Missing headers or a missing Content-Type give an empty type, which sends the raw body
        // to the else branch.
        String contentType = headers != null && headers.containsKey("Content-Type") ? headers.get("Content-Type") : "";
        if (contentType != null && contentType.contains("application/json")) {
            try {
                // A body that is not a JSON object, or has no string "message", throws
                // JSONException; the stack trace is printed and nothing else happens.
                Log.d("MyDriveLicenseActivity", "errorCode: " + response.statusCode + " Error: " + new JSONObject(body).getString("message"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Log.d("MyDriveLicenseActivity", body);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate closes this screen; other items go to the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
