/*
 * Sets up the password recovery screen, with a mobile field, a confirm button, countdown text and
 * a progress dialog, and hands confirm clicks to a ClickHandler that receives this activity.
 */
package net.selbeto.tpsapplication1;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.compat.ClickHandler;

public class ForgetPasswordActivity extends AppCompatActivity {

    public EditText mobileEt;
    public Button confirmButton;
    public TextView countdownTv;
    public ProgressDialog progressDialog;
    /**
     * Static, so every instance in the process shares it and it survives the activity being
     * recreated. It is read only once, in onCreate.
     */
    public static boolean countdownEnabled = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(R.layout.activity_forget_password, null, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        setContentView((CoordinatorLayout) view);

        mobileEt = findViewById(R.id.mobile_et);
        confirmButton = findViewById(R.id.confirm_btn);
        ProgressBar progressBar = findViewById(R.id.progressBar);
        countdownTv = findViewById(R.id.count_down_time_tv);

        // When countdownEnabled is false, the confirm button starts disabled.
        if (!countdownEnabled){
            confirmButton.setEnabled(false);
        }

        // The dialog is only configured here, not shown. Back presses and outside touches cannot
        // dismiss it, so whatever shows it must also dismiss it.
        progressDialog = new ProgressDialog(ForgetPasswordActivity.this);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        // ClickHandler receives this activity and can reach mobileEt, countdownTv and
        // progressDialog through the public fields.
        confirmButton.setOnClickListener(new ClickHandler(5, ForgetPasswordActivity.this));
    }
}
