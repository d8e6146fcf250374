package net.selbeto.tpsapplication1;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;

import app.multiplex.RequestQueueHolder;
import app.ui.AuthJsonRequest;
import app.ui.VerifyPaymentCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pays violations with a payment code from the bank: the ids of the violations to pay come as the
 * int array extra "violationIds", the user types the code and the server verifies it.
 */
public class VerifyCACBankCode extends AppCompatActivity {
    /** Bearer token of the payment request: the user's token. */
    public String token = "";
    /**
     * Stays empty when the intent has no "violationIds" extra, and the request then carries an
     * empty "violations" array.
     */
    public int[] violationIds = new int[0];
    public EditText codeInput;
    public View passFieldLayout;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_cac_bank_code);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // An empty string when no token has been saved.
        token = getSharedPreferences("ALMEROR_APP_SR", MODE_PRIVATE).getString("token", "");
        int[] ids = getIntent().getIntArrayExtra("violationIds");
        // getIntArrayExtra returns null for a missing extra, and the field then keeps its empty
        // default.
        if (ids != null) {
            violationIds = ids;
        }
        passFieldLayout = findViewById(R.id.verify_cac_code_til);
        codeInput = findViewById(R.id.verify_cac_code_et);
        progressBar = findViewById(R.id.verify_cac_progress);
        findViewById(R.id.verify_cac_pay_btn).setOnClickListener(view -> verifyCode());
    }

    /** Sends the violation ids and the typed code; VerifyPaymentCallback shows the server's answer. */
    public void verifyCode() {
        // Nothing in this method hides the bar again.
        progressBar.setVisibility(View.VISIBLE);
        JSONObject body = new JSONObject();
        // If a put throws, the body is sent with whatever was filled before the failure.
        try {
            JSONArray ids = new JSONArray();
            for (int id : violationIds) {
                ids.put(id);
            }
            body.put("violations", ids);
            body.put("cacBankToken", codeInput.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AuthJsonRequest request = new AuthJsonRequest(this, Request.Method.POST, "https://traffic.example/api/checkPayment", body,
                new VerifyPaymentCallback(this), new VerifyPaymentCallback(this), 2);
        // Queued through the application context, so the queue holder does not hold this activity.
        RequestQueueHolder.getInstance(getApplicationContext()).addToRequestQueue(request);
    }
}
