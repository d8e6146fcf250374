/*
 * Decides at start-up whether to skip the login screen. It reads the login and verification flags
 * from the ALMEROR_APP_SR preferences, and for a logged-in user it starts either the home screen
 * or the confirm-registration screen and clears the task. Otherwise it wires the login form: the
 * login button gets a ClickHandler, and the register and forget-password buttons get
 * LoginNavigationListener instances.
 */
package net.selbeto.tpsapplication1;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputLayout;

import app.ui.LoginNavigationListener;

import app.compat.ClickHandler;
import androidx.appcompat.app.AppCompatActivity;

import app.database.TrafficDatabaseHelper;

public class LoginActivity extends AppCompatActivity
{

    public String mobileVerifiedAt;
    public EditText usernameEditText, passwordEditText;
    public Button loginButton, registerButton, forgetPasswordButton;
    public SharedPreferences preferences;
    public boolean isLoggedIn,isRegistrationUnconfirmed;
    public TextInputLayout userFieldLayout, passFieldLayout;
    public ProgressDialog progressDialog;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.activity_login, null, false);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        setContentView((CoordinatorLayout) rootView);

        // Because cancelable is false, neither back nor a touch outside dismisses the dialog once
        // it is shown.
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        preferences = getSharedPreferences("ALMEROR_APP_SR", MODE_PRIVATE);
        boolean isRegistered = preferences.getBoolean("userRegistered", false);
        isLoggedIn = preferences.getBoolean("userLoggedIn", false);
        isRegistrationUnconfirmed = preferences.getBoolean("RegisteredNotConfirmed", false);
        // Defaults to the empty string when the key is absent; the check below treats both the
        // empty string and the literal text "null" as not verified.
        mobileVerifiedAt = preferences.getString("mobile_verified_at", "");

        // A verified mobile goes to HomActivity; an unverified one goes to ConfirmRegistration
        // only when RegisteredNotConfirmed is set, and to HomActivity otherwise. finishAffinity
        // closes this activity and those below it in the task, so back does not return to login.
        if (isLoggedIn) {

            if (!"null".equals(mobileVerifiedAt) && !"".equals(mobileVerifiedAt)) {
                startActivity(new Intent(LoginActivity.this, HomActivity.class));
                finishAffinity();
            } else {
                if (isRegistrationUnconfirmed) {
                    startActivity(new Intent(LoginActivity.this, ConfirmRegistration.class));
                    finishAffinity();
                } else {
                    startActivity(new Intent(LoginActivity.this, HomActivity.class));
                    finishAffinity();
                }
            }
        }else{

            // These lookups run only when no user is logged in, so the form fields stay null on
            // the redirect path.
            loginButton = (Button) findViewById(R.id.login_btn);
            forgetPasswordButton = (Button) findViewById(R.id.forget_password_btn);
            registerButton = (Button) findViewById(R.id.register_new_btn);

            usernameEditText = (EditText) findViewById(R.id.username_et);
            userFieldLayout = (TextInputLayout) findViewById(R.id.user_field);
            passFieldLayout = (TextInputLayout) findViewById(R.id.pass_field);
            passwordEditText = (EditText) findViewById(R.id.password_et);
            // Error messages on both input layouts are drawn in the material_red color.
            userFieldLayout.setErrorTextColor(ColorStateList.valueOf(getResources().getColor(R.color.material_red)));
            passFieldLayout.setErrorTextColor(ColorStateList.valueOf(getResources().getColor(R.color.material_red)));
            TrafficDatabaseHelper trafficDatabaseHelper = new TrafficDatabaseHelper(this);
            ProgressBar progressBar = findViewById(R.id.progressBar);
            preferences = getSharedPreferences("ALMEROR_APP_SR", MODE_PRIVATE);
            loginButton.setOnClickListener(new ClickHandler(7, this));
            // The second argument selects the target of the shared listener class: 0 for the
            // register button and 1 for the forget-password button.
            registerButton.setOnClickListener(new LoginNavigationListener(this,0));
            forgetPasswordButton.setOnClickListener(new LoginNavigationListener(this,1));
        }
    }
}
