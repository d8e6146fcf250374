/*
 * Handles the Volley response to a payment verification request started from a VerifyCACBankCode
 * activity, and reports the result through its progress bar, toasts and dialogs. On success it
 * hides the bar, toasts the raw JSON and opens a success dialog built from the response's
 * "message" object. On error it reads the status code, body and headers from the network response.
 * For status 400 and above it may show a warning dialog with done and edit buttons. It then hides
 * the bar and picks a toast by content type and status.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import java.util.Map;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.NetworkResponse;
import com.android.volley.Response.Listener;
import net.selbeto.tpsapplication1.R;
import net.selbeto.tpsapplication1.VerifyCACBankCode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance is registered as both the success and the error listener, and both paths work on
 * the same activity reference.
 */
public final class VerifyPaymentCallback implements Listener, ErrorListener {
    public final VerifyCACBankCode activity;

    public VerifyPaymentCallback(VerifyCACBankCode verifyCACBankCode) {
        this.activity = verifyCACBankCode;
    }

    @Override
    public final void onResponse(Object obj) {
        // The cast expects the request to deliver a JSONObject; any other type throws
        // ClassCastException before the progress bar is hidden.
        JSONObject response = (JSONObject) obj;
        VerifyCACBankCode verifyCACBankCode = this.activity;
        if (verifyCACBankCode.progressBar.isShown()) {
            // INVISIBLE keeps the bar's layout space.
            verifyCACBankCode.progressBar.setVisibility(View.INVISIBLE);
        }
        // The raw response is shown before the dialog.
        Toast.makeText(verifyCACBankCode, response.toString(), Toast.LENGTH_LONG).show();
        try {
            // A missing or non-object "message" throws JSONException, so only the toast appears
            // and no dialog is built.
            JSONObject message = response.getJSONObject("message");
            AlertDialog.Builder title = new AlertDialog.Builder(verifyCACBankCode)
                    .setTitle(verifyCACBankCode.getString(R.string.pay_successfully));
            title.setMessage(message.toString())
                    .setIcon(R.drawable.ic_baseline_done_outline_24)
                    .setPositiveButton(verifyCACBankCode.getString(R.string.done), new VehicleDialogClickListener(13, this)).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onErrorResponse(VolleyError apiResult) {
        NetworkResponse networkResponse = apiResult.networkResponse;
        int statusCode = networkResponse.statusCode;
        VerifyCACBankCode verifyCACBankCode = this.activity;
        byte[] data = networkResponse.data;
        // This block does not return, so the toast logic below also runs. For example, a 422 JSON
        // body holding ResultCode gets this dialog and then its "message" toast.
        if (statusCode >= 400) {
            try {
                JSONObject errorBody = new JSONObject(new String(data));
                // Throws when the body has no ResultCode, so no dialog is shown then
                errorBody.getString("ResultCode");
                new AlertDialog.Builder(verifyCACBankCode).setTitle(verifyCACBankCode.getString(R.string.pay_coation))
                        .setMessage(errorBody.getString("ResultMessage")).setIcon(R.drawable.ic_warning)
                        .setPositiveButton(verifyCACBankCode.getString(R.string.done), new DialogButtonListener2(this, 1))
                        .setNegativeButton(verifyCACBankCode.getString(R.string.edit_code), new DialogButtonListener2(this, 0)).show();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (verifyCACBankCode.progressBar.isShown()) {
            verifyCACBankCode.progressBar.setVisibility(View.INVISIBLE);
        }
        Map headers = networkResponse.headers;
        // If the header is absent, contentType stays empty, contains() fails, and the non-JSON
        // branch runs.
        String contentType = "";
        if (headers.size() > 0 && headers.containsKey("Content-Type")) {
            contentType = (String) headers.get("Content-Type");
        }
        int responseCode = networkResponse.statusCode;
        try {
            if (data != null && contentType.contains("application/json")) {
                JSONObject jsonBody = new JSONObject(new String(data));
                if (responseCode == 422) {
                    Toast.makeText(verifyCACBankCode, jsonBody.getString("message"), Toast.LENGTH_LONG).show();
                }
                if (responseCode == 404) {
                    Toast.makeText(verifyCACBankCode, jsonBody.getString("message"), Toast.LENGTH_LONG).show();
                }
                if (responseCode == 429) {
                    Toast.makeText(verifyCACBankCode, verifyCACBankCode.getString(R.string.too_many_attempt), Toast.LENGTH_SHORT).show();
                }
                // Any JSON body ends here, so JSON responses with other codes, such as 500, show
                // no toast at all.
                return;
            }
            Toast toast;
            // A null body is reported as a connection error instead of a server reply.
            if (data == null) {
                toast = Toast.makeText(verifyCACBankCode.getBaseContext(), verifyCACBankCode.getBaseContext().getString(R.string.network_connection_error), Toast.LENGTH_LONG);
            } else if (responseCode != 400) {
                // Example: status 500 with body oops shows "Status Code: 500" followed by oops on
                // the next line.
                toast = Toast.makeText(verifyCACBankCode.getBaseContext(), "Status Code: " + networkResponse.statusCode + "\n" + new String(networkResponse.data), Toast.LENGTH_LONG);
            } else {
                // Only a 400 without a JSON content type reaches here. The body is still parsed as
                // JSON and its "cookkies" field is read, and a parse failure goes to the catch
                // with no toast.
                toast = Toast.makeText(verifyCACBankCode.getBaseContext(), new JSONObject(new String(data)).getString("cookkies"), Toast.LENGTH_LONG);
            }
            toast.show();
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }
}
