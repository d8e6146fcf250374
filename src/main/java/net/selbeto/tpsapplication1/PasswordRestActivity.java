/*
 * Sets up a password screen: it reads a mobile number from the launching intent, looks up the
 * short-code, new and confirm password inputs, the countdown text and the confirm button, and
 * prepares a progress dialog. The confirm button's ActionClickListener receives this activity, the
 * code 5 and the mobile number, and the views and dialog are public fields.
 */
package net.selbeto.tpsapplication1;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import listeners.ActionClickListener;

import net.selbeto.tpsapplication1.databinding.ActivityPasswordRestBinding;

public class PasswordRestActivity extends AppCompatActivity {
  public ProgressDialog myProgressDialog;
  public EditText shortCodeInput, newPasswordInput, confirmPasswordInput;
  public Button confirmButton;
  public TextView countDownText;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    ActivityPasswordRestBinding binding = ActivityPasswordRestBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    // Mobile number passed in the intent extras
    Bundle extrasBundle = getIntent().getExtras();
    // getExtras returns null when the intent has no extras, so this screen must be launched with a
    // bundle; a missing mobile key yields null.
    String mobile = extrasBundle.getString("mobile");

    shortCodeInput = (EditText) findViewById(R.id.short_code_et);
    newPasswordInput = (EditText) findViewById(R.id.newpassword_et);
    confirmPasswordInput = (EditText) findViewById(R.id.confirm_newpassword_et);
    countDownText = (TextView) findViewById(R.id.count_down_time_tv);
    confirmButton = (Button) findViewById(R.id.confirm_btn);

    // Looked up but kept only in a local, unlike the other views.
    ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
    // Initialize progress dialog instance
    myProgressDialog = new ProgressDialog(PasswordRestActivity.this);
    myProgressDialog.setIndeterminate(false);
    myProgressDialog.setCancelable(false);
    // With the line above, neither back nor outside taps dismiss the dialog, so whatever shows it
    // must also dismiss it.
    myProgressDialog.setCanceledOnTouchOutside(false);

    ActionClickListener setPass = new ActionClickListener(this, 5, mobile);
    confirmButton.setOnClickListener(setPass);
  }
}
