/*
 * Handles a failed Volley request for one of two screens. It first stops that screen's progress
 * indicator, then picks alerts from the failure: a connection error when no HTTP answer arrived,
 * the server's JSON "message" when the body is JSON, and a service-unavailable alert for status
 * 302.
 */
package errors;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;

import app.ui.DialogButtonListener;
import app.ui.DialogDismissListener3;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.selbeto.tpsapplication1.R;
import net.selbeto.tpsapplication1.RegisterActivity;
import net.selbeto.tpsapplication1.SettingActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Error listener of the registration (kind 17: closes the progress dialog) and of the profile update
 * (kind 29: hides the progress bar); then it shows the network error, the server's JSON "message"
 * (e.g. a 422 validation answer) or the service-unavailable text.
 */
public final class ErrorHandler implements Response.ErrorListener {
    public final int kind;
    /**
     * Must be a RegisterActivity when kind is 17 and a SettingActivity otherwise, or the cast in
     * onErrorResponse throws ClassCastException.
     */
    public final Activity activity;

    public ErrorHandler(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Only 17 selects the registration screen; every other kind is handled as the settings
        // screen.
        if (kind == 17) {
            ProgressDialog progress = ((RegisterActivity) activity).pDialog;
            if (progress.isShowing()) {
                progress.dismiss();
            }
        } else {
            ((SettingActivity) activity).progressBar.setVisibility(View.INVISIBLE);
        }
        NetworkResponse response = error.networkResponse;
        // A null networkResponse means no HTTP answer came back, so only the connection alert is
        // shown and the method ends.
        if (response == null) {
            new AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.network_error))
                    .setMessage(activity.getString(R.string.network_connection_error))
                    .setIcon(R.drawable.baseline_signal_wifi_off_24)
                    .setPositiveButton(activity.getString(R.string.done), new DialogButtonListener(10))
                    .show();
            return;
        }
        // Without body bytes no alert is shown, not even the 302 one.
        if (response.data == null) {
            return;
        }
        // A missing Content-Type header becomes "", which fails the JSON test below.
        String mime = response.headers.containsKey("Content-Type") ? response.headers.get("Content-Type") : "";
        if (mime != null && mime.contains("application/json")) {
            try {
                // The body is decoded with the platform default charset, and getString throws
                // JSONException when "message" is absent. That exception is only printed, so no
                // alert appears.
                JSONObject body = new JSONObject(new String(response.data));
                new AlertDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.unexpected_error))
                        .setMessage(body.getString("message"))
                        .setIcon(R.drawable.ic_warning)
                        .setPositiveButton(activity.getString(R.string.done), new DialogDismissListener3(1))
                        .show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // This check runs whether or not the JSON branch ran, so a JSON answer with status 302
        // shows both alerts.
        if (response.statusCode == 302) {
            new AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.unexpected_error))
                    .setMessage(activity.getString(R.string.http_service_unavailable))
                    .setIcon(R.drawable.ic_warning)
                    .setPositiveButton(activity.getString(R.string.done), new DialogDismissListener3(2))
                    .show();
        }
    }
}
