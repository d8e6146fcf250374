/*
 * Shows the payer's full name from the app preferences and a one-line plate summary built from the
 * intent extras platNo, platType and platIssuePlace.
 */
package net.selbeto.tpsapplication1;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import net.selbeto.tpsapplication1.databinding.ActivityPrintReciptBinding;

public class PrintReciptActivity extends AppCompatActivity {
    public ActivityPrintReciptBinding binding;

    public String payerName;
    public TextView payerNameText, vehicleDataText;
    public SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityPrintReciptBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);

        preferences = getSharedPreferences("ALMEROR_APP_SR", MODE_PRIVATE);
        // An empty string when no full name has been stored.
        payerName = preferences.getString("userFullName", "");
        String userId = preferences.getString("userId", "");
        String token = preferences.getString("token", "");

        // getExtras returns null when the intent has no extras, so the launching screen must
        // supply them; a missing key appends the text "null".
        Bundle valueBundle = getIntent().getExtras();
        String platNo = valueBundle.getString("platNo");
        String platType = valueBundle.getString("platType");
        String platIssuePlace = valueBundle.getString("platIssuePlace");
        payerNameText = (TextView) findViewById(R.id.payer_name_tv);
        vehicleDataText = (TextView) findViewById(R.id.vehicle_data_tv);

        payerNameText.setText(payerName);
        // Example: plate 1234, issue place X and type Y give the plate label, " : 1234-X", a tab
        // and space, then the fixed label and Y.
        String vehicleDataStr = new StringBuilder().append(getString(R.string.plat_num)).append(" : ").append(platNo)
                .append("-").append(platIssuePlace).append("\t \u0646\u0648\u0639 : ").append(platType).toString();
        vehicleDataText.setText(vehicleDataStr);

    }
}
