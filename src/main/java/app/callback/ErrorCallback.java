/*
 * Turns a failed renewal request into feedback for the user. The progress dialog is closed and the
 * submit button enabled again before any message is chosen, so the user can retry whatever the
 * outcome. The title, message and icon start as the generic error, and the branch that matches the
 * response replaces them.
 */
package app.callback;

import android.app.AlertDialog;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.ui.DismissDialogListener3;
import net.selbeto.tpsapplication1.R;
import net.selbeto.tpsapplication1.VehicleLicenseRenewActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Error listener of the vehicle licence renewal submit (kind 18): closes the progress dialog,
 * enables the submit button again and tells the user what went wrong.
 */
public final class ErrorCallback implements Response.ErrorListener {
    public final int kind;
    public final VehicleLicenseRenewActivity activity;

    public ErrorCallback(int kind, VehicleLicenseRenewActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        VehicleLicenseRenewActivity.dismissProgressDialog(activity);
        VehicleLicenseRenewActivity.getAddEventButton(activity).setEnabled(true);
        String title = activity.getString(R.string.unexpected_error);
        String message = null;
        int icon = R.drawable.ic_warning;
        // A null networkResponse means no HTTP answer arrived at all, so it is treated as a
        // connection problem.
        if (response == null) {
            // No answer at all: no connection.
            title = activity.getString(R.string.network_error);
            message = activity.getString(R.string.network_connection_error);
            icon = R.drawable.baseline_signal_wifi_off_24;
        } else if (response.statusCode == 302 || response.statusCode == 450) {
            // Status 302 or 450 keeps the generic title and warning icon and uses the
            // service-unavailable text.
            message = activity.getString(R.string.http_service_unavailable);
        } else if (response.data != null) {
            String body = new String(response.data);
            Log.e("renewError", response.statusCode + body);
            try {
                message = new JSONObject(body).getString("message");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // message stays null when the body is absent, is not JSON or has no message field; then no
        // dialog appears and only the enabled button shows the failure.
        if (message != null) {
            new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setIcon(icon)
                    .setPositiveButton(activity.getString(R.string.done), new DismissDialogListener3(0))
                    .show();
        }
    }
}
