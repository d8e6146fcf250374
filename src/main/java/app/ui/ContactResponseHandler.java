/*
 * Handles the reply to ContactActivity's contact request. A successful reply hides the progress
 * bar and shows a dialog with the server's "message". A failure toasts the error, hides the bar,
 * and then shows the server's JSON "message" in a dialog titled with the status code, or toasts a
 * network error when no response came at all. Both dialogs close through
 * VehicleDialogClickListener, using kind 1 for success and kind 2 for errors.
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
import net.selbeto.tpsapplication1.ContactActivity;
import net.selbeto.tpsapplication1.R;

import org.json.JSONException;
import org.json.JSONObject;

public final class ContactResponseHandler implements Listener, ErrorListener {
    public final ContactActivity activity;

    public ContactResponseHandler(ContactActivity contactActivity) {
        activity = contactActivity;
    }

    @Override
    public final void onResponse(Object response) {
        // The cast needs the request to deliver a String, so this listener fits a string request,
        // not a JSON one.
        String body = (String) response;
        if (activity.progressBar.isShown()) {
            activity.progressBar.setVisibility(View.GONE);
        }
        try {
            // The reply must be a JSON object with a "message" key; otherwise the error text is
            // toasted, as for a failed request, and no dialog shows.
            JSONObject json = new JSONObject(body);
            new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.sent_contact_successfully)).setMessage(json.getString("message")).setIcon(R.drawable.ic_baseline_done_outline_24).setPositiveButton(activity.getString(R.string.done), new VehicleDialogClickListener(1, this)).show();
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Stays empty when there is no response or no Content-Type header, so the JSON check below
        // fails.
        String contentType = "";
        Toast.makeText(activity, error.toString(), Toast.LENGTH_LONG).show();
        if (activity.progressBar.isShown()) {
            activity.progressBar.setVisibility(View.GONE);
        }
        NetworkResponse response = error.networkResponse;
        if (response != null) {
            Map<String, String> headers = response.headers;
            if (headers.size() > 0 && headers.containsKey("Content-Type")) {
                contentType = headers.get("Content-Type");
            }
        }
        // For example, a 422 reply with Content-Type "application/json; charset=utf-8" shows a
        // dialog titled "(422)" with its message.
        if (response != null && response.data != null && contentType.contains("application/json")) {
            String data = new String(response.data);
            try {
                JSONObject json = new JSONObject(data);
                new AlertDialog.Builder(activity).setTitle("(" + response.statusCode + ")").setMessage(json.getString("message")).setIcon(R.drawable.ic_warning).setPositiveButton(activity.getString(R.string.done), new VehicleDialogClickListener(2, this)).show();
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        } else if (response == null) {
            Toast.makeText(activity.getBaseContext(), activity.getBaseContext().getString(R.string.network_connection_error), Toast.LENGTH_LONG).show();
        }
    }
}
