/*
 * Shows the registration confirmation screen, where the user enters a code; the confirm and resend
 * buttons send their clicks to ConfirmClickListener instances tagged 0 and 1. onCreate reads the
 * login data from ALMEROR_APP_SR and prepares a non-cancellable progress dialog. Unless the static
 * countDownFinished flag is already set, it also disables resend and starts a CountdownTickTimer
 * on this activity. The logout menu item clears the stored login state, opens LoginActivity and
 * closes the activities beneath it.
 */
package net.selbeto.tpsapplication1;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.ConfirmClickListener;
import app.ui.CountdownTickTimer;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ConfirmRegistration extends AppCompatActivity {
    public ProgressDialog progressDialog;
    public EditText codeEdit;
    public Button resendButton, confirmButton;
    public String token = "", regType;
    public TextView countDownText;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Static, so it is shared by every instance and survives recreation of this screen within the
     * process; once it is true, a new instance skips the countdown and enables resend.
     */
    public static boolean countDownFinished;
    /**
     * Name of the login preferences file, used by both onCreate and the logout handler.
     */
    public final String prefsName = "ALMEROR_APP_SR";
    public final String className = ConfirmRegistration.class.getName();
    public Calendar calendar;
    public SimpleDateFormat dateFormat;

    @SuppressLint({"WrongViewCast", "CommitPrefEdits"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoordinatorLayout rootView;

        rootView = (CoordinatorLayout) getLayoutInflater().inflate(R.layout.activity_codnfirm_registration, null, false);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        setContentView(rootView);

        calendar = Calendar.getInstance();

        try {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        } catch (Exception exception) {
            exception.printStackTrace();
        }


        codeEdit = findViewById(R.id.code_et);
        countDownText = findViewById(R.id.count_down_time_tv);

        prefs = getSharedPreferences(prefsName, MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // Missing keys read as empty strings, not null.
        token = prefs.getString("token", "");
        String mobile_verified_at = prefs.getString("mobile_verified_at", "");
        String userFullName = prefs.getString("userFullName", "");
        regType = prefs.getString("regType", "");
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        resendButton = findViewById(R.id.resend_code_btn);
        confirmButton = findViewById(R.id.confirm_register_btn);

        // Resend stays disabled and the countdown text visible until the flag becomes true.
        if (!countDownFinished) {
            countDownText.setVisibility(View.VISIBLE);
            resendButton.setEnabled(false);
            new CountdownTickTimer(this, 300000, 500, 0).start();
        } else {
            countDownText.setVisibility(View.GONE);
            resendButton.setEnabled(true);
        }

        // Tag 0 marks the confirm button's listener and tag 1 the resend one; both receive this
        // activity.
        confirmButton.setOnClickListener(new ConfirmClickListener(this, 0));

        resendButton.setOnClickListener(new ConfirmClickListener(this, 1));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.logout_menu, menu);
        return true;
    }

    @SuppressLint("CommitPrefEdits")
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.logout_btn) {
            SharedPreferences.Editor editor = getSharedPreferences(prefsName, MODE_PRIVATE).edit();
            editor.putBoolean("userLoggedIn", false);
            editor.putBoolean("userRegistered", false);
            editor.putBoolean("RegisteredNotConfirmed", false);
            editor.putBoolean("Unauthenticated", true);
            editor.putString("userId", null);
            editor.putString("nw_user", null);
            // Unlike AdminActivity's logout, this one also resets regType to an empty string.
            editor.putString("regType", "");
            editor.putString("userFullName", null);
            editor.putString("userFullName", null);
            editor.putString("mobile_verified_at", "");
            if (regType != null) {
                editor.putString("roles", "");
                editor.putString("role_id", "");
            }
            editor.apply();
            startActivity(new Intent(ConfirmRegistration.this, LoginActivity.class));
            // finishAffinity closes this activity and those below it in the task, so Back from
            // LoginActivity cannot return to them.
            finishAffinity();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
