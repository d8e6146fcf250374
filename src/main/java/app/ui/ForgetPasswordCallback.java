/*
 * Handles the result of the password-recovery request for the activity held by the ClickHandler.
 * On success it closes the progress dialog and, when the JSON message is "1", shows a confirmation
 * dialog. On failure it closes the progress dialog and picks an error dialog from the HTTP status.
 * Both callbacks read owner.target at call time and cast it, so the target must be a
 * ForgetPasswordActivity whenever Volley delivers the result.
 */
package app.ui;

import android.app.AlertDialog;
import android.os.CountDownTimer;

import java.net.HttpURLConnection;
import java.util.Objects;

import app.compat.ClickHandler;
import net.selbeto.tpsapplication1.ForgetPasswordActivity;
import net.selbeto.tpsapplication1.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback pair for the password-recovery request: onResponse receives a parsed JSON success body,
 * onErrorResponse receives the failure result. Both assume owner.target is a ForgetPasswordActivity.
 */
public final class ForgetPasswordCallback implements com.android.volley.Response.Listener, com.android.volley.Response.ErrorListener {
    /**
     * Only the handler is stored, and the activity is read from its target on each callback.
     */
    public final ClickHandler owner;

    public ForgetPasswordCallback(ClickHandler handler) {
        this.owner = handler;
    }

    @Override
    public final void onResponse(Object response) {
        // The cast requires the request to deliver a JSONObject; any other body type throws
        // ClassCastException before the progress dialog is touched.
        JSONObject obj = (JSONObject) response;
        Object target = owner.target;
        ForgetPasswordActivity act = (ForgetPasswordActivity) target;
        // The progress dialog is closed first, so it does not stay up even when no result dialog
        // follows.
        if (act.progressDialog.isShowing()) act.progressDialog.dismiss();

        try {
            // Only message "1" gets a dialog, and any other value returns silently. A body without
            // a message key throws JSONException, which is printed and swallowed. The done button
            // and the dismiss listener both receive this callback, which gives them access to
            // owner.
            if ("1".equals(obj.getString("message"))) {
                new android.app.AlertDialog.Builder(act)
                        .setTitle(act.getString(R.string.sent_contact_successfully))
                        .setMessage(act.getString(R.string.sms_will_be_sent_to_you))
                        .setIcon(R.drawable.ic_baseline_done_outline_24)
                        .setPositiveButton(act.getString(R.string.done), new VehicleDialogClickListener(5, this))
                        .show().setOnDismissListener(new NextScreenDismissListener(2, this));
            }
        } catch (JSONException e) { e.printStackTrace(); }
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError result) {
        Object target = owner.target;
        ForgetPasswordActivity act = (ForgetPasswordActivity) target;
        if (act.progressDialog.isShowing()) act.progressDialog.dismiss();

        // A null networkResponse means no HTTP reply arrived, which selects the network-error
        // dialog in the else branch.
        com.android.volley.NetworkResponse response = result.networkResponse;
        if (response != null) {
            String contentType = "";
            if (response.headers.size() > 0 && response.headers.containsKey("Content-Type"))
                contentType = (String) response.headers.get("Content-Type");

            // With a response but no body, the method returns before any status check, so even a
            // 302 or 401 then shows nothing.
            if (response.data == null) return;

            if (Objects.requireNonNull(contentType).contains("application/json")) {
                String jsonString = new String(response.data);
                try {
                    // The body must parse as a JSON object for the 429 dialog to appear; a parse
                    // failure skips it, while the 302 and 401 checks below still run.
                    JSONObject errObj = new JSONObject(jsonString);

                    if (response.statusCode == 429) {
                        new android.app.AlertDialog.Builder(act)
                                .setTitle(act.getString(R.string.unexpected_error))
                                .setMessage(act.getString(R.string.too_many_attempt) + " " + act.getString(R.string.thirty_minutes))
                                .setIcon(R.drawable.ic_warning)
                                .setPositiveButton(act.getString(R.string.done), new DismissDialogListener2(0))
                                .show();
                        // 1800000 ms is 30 minutes, matching the thirty_minutes text, with a tick
                        // every 500 ms. It starts only while ForgetPasswordActivity.countdownEnabled
                        // is set.
                        CountDownTimer countDownTimer = new CountdownTickTimer(this, 1800000, 500, 1);
                        if (ForgetPasswordActivity.countdownEnabled) countDownTimer.start();
                    }
                } catch (JSONException e) { e.printStackTrace(); }
            }

            // These checks run for any content type, after the JSON block. Codes other than 302
            // and 401, such as 500, show no dialog.
            if (response.statusCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                new AlertDialog.Builder(act)
                        .setTitle(act.getString(R.string.unexpected_error))
                        .setMessage(act.getBaseContext().getString(R.string.http_service_unavailable))
                        .setIcon(R.drawable.ic_warning)
                        .setPositiveButton(act.getString(R.string.done), new DismissDialogListener2(1))
                        .show();
            } else if (response.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                new AlertDialog.Builder(act)
                        .setTitle(act.getString(R.string.unexpected_error))
                        .setMessage(act.getBaseContext().getString(R.string.invalid_password_or_password))
                        .setIcon(R.drawable.ic_warning)
                        .setPositiveButton(act.getString(R.string.done), new DismissDialogListener2(2))
                        .show();
            }
        } else {
            new AlertDialog.Builder(act)
                    .setTitle(act.getString(R.string.network_error))
                    .setMessage(act.getBaseContext().getString(R.string.network_connection_error))
                    .setIcon(R.drawable.baseline_signal_wifi_off_24)
                    .setPositiveButton(act.getString(R.string.done), new DismissDialogListener2(3))
                    .show();
        }
    }
}
