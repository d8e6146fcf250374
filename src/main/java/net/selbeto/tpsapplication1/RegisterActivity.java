/*
 * Collects the name, phone, password and confirmation on the registration screen and checks them
 * on each tap of the register button. Checks stop at the first failing field. Only when all four
 * pass does a confirmation dialog appear. That dialog shows the phone number, and its OK and No
 * buttons hand control to RegisterConfirmListener instances. The preferences, editor and progress
 * dialog are set up in onCreate and kept in public fields.
 */
package net.selbeto.tpsapplication1;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.RegisterConfirmListener;

/**
 * Registration form that checks the four inputs, then asks to confirm before submitting them.
 */
public class RegisterActivity extends AppCompatActivity {

    // Shared Preferences
    public SharedPreferences preferences;
    /**
     * Editor taken once in onCreate and kept in this field; nothing is written to it in this
     * class.
     */
    public SharedPreferences.Editor preferencesEditor;
    public TextInputLayout nameLayout;
    public TextInputLayout passwordLayout,phoneLayout, confirmPasswordLayout;
    public EditText nameField,phoneField,passwordField,confirmPasswordField;
    /**
     * Built in onCreate as indeterminate=false and not cancellable by back press or an outside
     * touch, so it can only be dismissed in code.
     */
    public ProgressDialog pDialog;
    public static final int initialState = 0;



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.activity_register, null, false);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the root element of activity_register is not a
        // CoordinatorLayout.
        setContentView((CoordinatorLayout) rootView);

        ProgressBar progressBar =  findViewById(R.id.progressBar);


        // SharedPreferences
        preferences = getSharedPreferences("ALMEROR_APP_SR", MODE_PRIVATE);
        // The four flags read next are kept only as locals, so they have no effect on what this
        // screen does.
        preferencesEditor = preferences.edit();
        boolean userRegistered = preferences.getBoolean("userRegistered", false);
        boolean userLoggedIn = preferences.getBoolean("userLoggedIn", false);
        boolean userNotConfirmed = preferences.getBoolean("RegisteredNotConfirmed", false);
        String mobile_verified_at = preferences.getString("mobile_verified_at", null);


        pDialog = new ProgressDialog(this);
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.setCanceledOnTouchOutside(false);


        //input labels
        nameField =  findViewById(R.id.name_et);
        phoneField = findViewById(R.id.phone_et);
        passwordField = findViewById(R.id.password_et);
        confirmPasswordField = findViewById(R.id.confirm_password_et);
        nameLayout = findViewById(R.id. name_field);
        passwordLayout =  findViewById(R.id.pass_field);
        phoneLayout =  findViewById(R.id.phone_field);
        confirmPasswordLayout =  findViewById(R.id.confirm_password_field);


        ((Button)findViewById( R.id.register_btn)).setOnClickListener(view -> {


            // Fields are checked in order and the first empty one stops the click, so only one
            // error is shown per attempt. The getText call runs before the null test, so the null
            // test never prevents a dereference. Errors of an earlier attempt are cleared first.
            nameLayout.setError(null);
            phoneLayout.setError(null);
            passwordLayout.setError(null);
            confirmPasswordLayout.setError(null);
            if(nameField.getText().toString().equals("") || nameField == null){
                nameLayout.setError((getString( R.string.required)) );
                return;
            }
            if(phoneField.getText().toString().equals("") || phoneField == null){
                phoneLayout.setError((getString( R.string.required)) );
                return;
            }
            if(passwordField.getText().toString().equals("") || passwordField == null){
                passwordLayout.setError((getString( R.string.required)) );
                return;
            }
            // One error message covers three cases: an empty confirmation field, and a
            // confirmation that differs from the password. Example: password "abc1" with
            // confirmation "abc2" passes the empty test but fails equals, so
            // not_matching_password_etc is shown.
            if(confirmPasswordField.getText().toString().equals("") || confirmPasswordField == null || !(confirmPasswordField.getText().toString()).equals(passwordField.getText().toString()) ){
                confirmPasswordLayout.setError((getString( R.string.not_matching_password_etc)));
                return;
            }
            // The phone number is the dialog's message so the user can check it before going on.
            // The two listeners get the same activity but a different int (1 for OK, 0 for No),
            // and that int chooses how each one acts.
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.confirm))
                    .setMessage(phoneField.getText().toString())
                    .setPositiveButton(getString(R.string.ok), new RegisterConfirmListener(this, 1))
                    .setNegativeButton(getString(R.string.no), new RegisterConfirmListener(this, 0))
                    .show();

        });
    }
}
