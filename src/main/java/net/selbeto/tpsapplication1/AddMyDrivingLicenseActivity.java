/*
 * Collects a phone number, license number, center number and national number for adding the user's
 * driving license, and asks for confirmation before going on. onCreate must run first: it checks
 * the layout's required views and installs the toolbar with an up arrow. It also finds the four
 * input pairs and fills the phone field from the stored login data, and add_my_license_click later
 * reads those fields. The click validates every field and marks each problem on its own
 * TextInputLayout. Only when all fields pass does it show a dialog whose OK and No buttons each
 * get an AddLicenseDialogListener built with this activity and 1 or 0.
 */
package net.selbeto.tpsapplication1;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.database.TrafficDatabaseHelper;

import app.ui.AddLicenseDialogListener;

import net.selbeto.tpsapplication1.databinding.ActivityInstructionsBinding;

import java.util.Objects;

import androidx.viewbinding.ViewBindings;

public class AddMyDrivingLicenseActivity extends AppCompatActivity {
    public ActivityInstructionsBinding binding;
    public Button saveButton;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * onCreate makes this dialog non-cancellable by Back press or outside touch, so once shown
     * only code can dismiss it.
     */
    public ProgressDialog progressDialog;
    /**
     * mobile starts as the stored login number and is replaced by the trimmed phone field once the
     * form validates; token is the stored login token.
     */
    public String token, mobile;
    public TrafficDatabaseHelper dbHelper;
    public TextInputLayout phoneLayout, licenseNoLayout, nationalNoLayout, centerNoLayout;
    public TextInputEditText phoneEdit, licenseNoEdit, nationalNoEdit, centerNoEdit;

    @SuppressLint("CommitPrefEdits")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = this.getLayoutInflater().inflate(R.layout.activity_add_my_driving_license, null, false);
        ViewBindings.findChildViewById(rootView, R.id.back_icon);
        // id of the view whose lookup failed, reported below
        int missingId = R.id.cardView1;
        if ((CardView) ViewBindings.findChildViewById(rootView, R.id.cardView1) != null) {
            missingId = R.id.header;
            if ((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.header) != null) {
                missingId = R.id.title;
                TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                if (title != null) {
                    missingId = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                    if (toolbar != null) {
                        CoordinatorLayout root = (CoordinatorLayout) rootView;
                        binding = new ActivityInstructionsBinding(root, title, toolbar, 0);
                        this.setContentView(root);
                        dbHelper = new TrafficDatabaseHelper(this);
                        this.setSupportActionBar(binding.toolbar);
                        // Throws if the theme supplies no action bar; setSupportActionBar must run first so
                        // one exists.
                        Objects.requireNonNull(this.getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
                        progressDialog = new ProgressDialog(this);
                        progressDialog.setIndeterminate(false);
                        progressDialog.setCancelable(false);
                        progressDialog.setCanceledOnTouchOutside(false);
                        // These lookups search the content view set above; run before
                        // setContentView, they would return null.
                        phoneLayout = findViewById(R.id.phone_til);
                        phoneEdit = (TextInputEditText) findViewById(R.id.phone_et);
                        licenseNoLayout = findViewById(R.id.license_no_til);
                        licenseNoEdit = (TextInputEditText) findViewById(R.id.license_no_et);
                        centerNoLayout = findViewById(R.id.center_no_til);
                        centerNoEdit = (TextInputEditText) findViewById(R.id.center_no_et);
                        nationalNoLayout = findViewById(R.id.national_no_til);
                        nationalNoEdit = (TextInputEditText) findViewById(R.id.national_no_et);
                        licenseNoEdit.setFocusable(true);
                        saveButton = (Button) findViewById(R.id.save_btn);
                        // ALMEROR_APP_SR is the login store that AdminActivity and
                        // ConfirmRegistration also read and clear on logout; missing keys read as
                        // empty strings.
                        prefs = getSharedPreferences("ALMEROR_APP_SR", MODE_PRIVATE);
                        // This editor targets a separate file, D_LICENSE_SR. It is opened without
                        // commit or apply here, which is why CommitPrefEdits is suppressed on
                        // onCreate.
                        prefsEditor = getSharedPreferences("D_LICENSE_SR", MODE_PRIVATE).edit();
                        prefs.getString("userFullName", "");
                        prefs.getString("userId", "");
                        prefs.getString("role_id", "");
                        mobile = prefs.getString("mobile", "");
                        token = prefs.getString("token", "");
                        // With no stored mobile, the phone field starts empty and fails the
                        // required check until the user fills it.
                        phoneEdit.setText(mobile);
                        return;
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @SuppressLint("SetTextI18n")
    public void add_my_license_click(View view) {
        // The error branch is taken when any field is blank after trimming, or when the national
        // number is under 11 characters: "1234567890" (10 characters) fails, while 11 digits pass.
        if ("".equals(phoneEdit.getText().toString().trim()) || "".equals(licenseNoEdit.getText().toString().trim())
                || "".equals(nationalNoEdit.getText().toString().trim()) || "".equals(centerNoEdit.getText().toString().trim())
                || nationalNoEdit.getText().toString().trim().length() < 11) {
            // Each field is checked on its own instead of stopping at the first failure. Every
            // problem shows at once, and fields that now pass lose an earlier error.
            if ("".equals(phoneEdit.getText().toString().trim())) {
                phoneLayout.setError(this.getString(R.string.this_field_is_required));
            } else {
                phoneLayout.setError("");
            }

            if ("".equals(licenseNoEdit.getText().toString().trim())) {
                licenseNoLayout.setError(this.getString(R.string.this_field_is_required));
            } else {
                licenseNoLayout.setError("");
            }

            if ("".equals(centerNoEdit.getText().toString().trim())) {
                centerNoLayout.setError(this.getString(R.string.this_field_is_required));
            } else {
                centerNoLayout.setError("");
            }

            // Blank is tested before length, so an empty national number shows the required
            // message and not the length one.
            if ("".equals(nationalNoEdit.getText().toString().trim())) {
                nationalNoLayout.setError(this.getString(R.string.this_field_is_required));
            } else if (nationalNoEdit.getText().toString().trim().length() < 11) {
                nationalNoLayout.setError(this.getString(R.string.max_11_is_required));
            } else {
                nationalNoLayout.setError("");
            }
        } else {
            // All four errors are cleared, since a previous failed attempt may have left them set.
            nationalNoLayout.setError("");
            centerNoLayout.setError("");
            licenseNoLayout.setError("");
            phoneLayout.setError("");
            // Keeps the trimmed number as typed now, so the confirmation message shows exactly
            // what will be used.
            mobile = phoneEdit.getText().toString().trim();

            AlertDialog.Builder builder;
            AlertDialog alertDialog;
            builder = new AlertDialog.Builder(AddMyDrivingLicenseActivity.this);
            // Both buttons get a listener bound to this activity; the second argument, 1 for OK
            // and 0 for No, is the only thing that tells them apart.
            builder.setTitle(this.getString(R.string.confirm) + " " + this.getString(R.string.add_my_drive_license))
                    .setMessage(this.getString(R.string.add_driving_license_message) + " " + mobile + " " +
                            this.getString(R.string.add_vehicle_message_rest))
                    .setIcon(R.drawable.ic_add)
                    .setPositiveButton(this.getString(R.string.ok), new AddLicenseDialogListener(this, 1))
                    .setNegativeButton(this.getString(R.string.no), new AddLicenseDialogListener(this, 0));
            alertDialog = builder.create();
            alertDialog.show();
        }
    }
}
