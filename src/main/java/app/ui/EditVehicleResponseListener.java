/*
 * Handles the server's reply to a vehicle edit request sent through Volley, acting as both its
 * success and its error listener. On success it parses the body as JSON and, when the body carries
 * a message, shows a confirmation dialog whose button goes through BackToVehiclesClickListener
 * with the same activity and view. On failure it re-enables the view, dismisses the activity's
 * progress dialog and picks an error dialog based on what the network response holds: no response,
 * a response without a body, or a JSON body with a status code. Both paths read and dismiss the
 * same progressDialog owned by the activity.
 */
package app.ui;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

import java.util.Map;
import java.util.Objects;

import net.selbeto.tpsapplication1.EditMyVehicle;
import net.selbeto.tpsapplication1.R;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.NetworkResponse;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;

public final class EditVehicleResponseListener implements Listener, ErrorListener
{
    public final EditMyVehicle activity;

    /**
     * The view passed in at construction; the failure paths re-enable it, and the success dialog
     * hands it on to the back-to-vehicles listener.
     */
    public final View view;

    public EditVehicleResponseListener(final EditMyVehicle editMyVehicle, final View view) {
        this.activity = editMyVehicle;
        this.view = view;
    }

    @Override
    public final void onResponse(final Object response) {
        final View view = this.view;

        // The request must deliver a String body; any other type fails this cast with
        // ClassCastException.
        final String responseFromServer = (String) response;

        if (this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }

        Log.e("TAG", responseFromServer);
        try {
            final JSONObject json = new JSONObject(responseFromServer);
            // optString returns an empty string when the key is missing, so a reply without a
            // message shows no dialog and leaves the view untouched.
            final String message = json.optString("message");
            if (!message.isEmpty()) {
                (new AlertDialog.Builder(activity))


                        .setTitle(activity.getString(R.string.edited_successfully)).setMessage(message)
                        .setIcon(R.drawable.ic_baseline_done_outline_24).setPositiveButton(activity.getString(R.string.done), new BackToVehiclesClickListener(activity, view)).create().show();
            }
        } catch (final JSONException e) {
            Log.e("jsonError :", e.toString());
            // On the success path only an unparseable body re-enables the view; a parsed reply
            // leaves it as it was.
            view.setEnabled(true);
            e.printStackTrace();
        }
    }


    @Override
    public final void onErrorResponse(final VolleyError volleyError) {
        final NetworkResponse response = volleyError.networkResponse;
        this.view.setEnabled(true);
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }

        // Volley leaves networkResponse null when no response arrived at all, for example on a
        // connection failure or a timeout, and that case gets the network-error dialog.
        if (response == null) {

            (new AlertDialog.Builder(activity)).setTitle(activity.getString(R.string.network_error)).setMessage(activity.getString(R.string.network_connection_error))
                    .setIcon(R.drawable.baseline_signal_wifi_off_24).setPositiveButton(activity.getString(R.string.done), new ConfirmDismissListener(9)).create().show();
            return;
        }

        byte[] data = response.data;
        int statusCode = response.statusCode;
        Map headers = response.headers;
        // Defaults to empty, so a missing Content-Type header skips the JSON branch below.
        String contentType = "";
        if (headers.size() > 0 && headers.containsKey("Content-Type")) {
            contentType = (String) headers.get("Content-Type");
        }

        if (data == null) {
            // Without a body only the "service unavailable" statuses are reported
            if (statusCode != 302 && statusCode != 450) {
                return;
            }

            (new AlertDialog.Builder(activity)).setTitle(activity.getString(R.string.unexpected_error)).setMessage(activity.getString(R.string.http_service_unavailable))
                    .setIcon(R.drawable.ic_error).setPositiveButton(activity.getString(R.string.done), new ConfirmDismissListener(8)).create().show();
            return;
        }

        // Throws NullPointerException if the header is present but mapped to a null value.
        Objects.requireNonNull(contentType);
        // A body with any other content type produces no dialog at all.
        if (contentType.contains("application/json")) {
            String body = new String(data);
            Log.e("TAG", statusCode + body);

            try {
                JSONObject json = new JSONObject(body);
                Log.e("TAG", statusCode + ":" + json.optString("message"));
                AlertDialog dialog;
                // There are three outcomes: statuses 302 and 450 show the service-unavailable
                // text, 500 shows the VolleyError message, and any other code shows the body's
                // message. For example, 404 with {"message":"Plate taken"} shows "Plate taken".
                // getString throws when message is absent, the catch below only prints it, and no
                // dialog appears.
                if (statusCode != 302 && statusCode != 450) {
                    if (statusCode == 500) {
                        dialog = (new AlertDialog.Builder(activity)).setTitle(activity.getString(R.string.unexpected_error))
                                .setMessage(volleyError.getMessage()).setIcon(R.drawable.ic_error)
                                .setPositiveButton(activity.getString(R.string.done), new ConfirmDismissListener(6)).create();
                        dialog.show();
                    } else {
                        dialog = (new AlertDialog.Builder(activity)).setTitle(activity.getString(R.string.unexpected_error)).setMessage(json.getString("message"))
                                .setIcon(R.drawable.ic_error).setPositiveButton(activity.getString(R.string.done), new ConfirmDismissListener(7)).create();
                        dialog.show();
                    }
                } else {
                    dialog = (new AlertDialog.Builder(activity)).setTitle(activity.getString(R.string.unexpected_error)).setMessage(activity.getString(R.string.http_service_unavailable))
                            .setIcon(R.drawable.ic_error).setPositiveButton(activity.getString(R.string.done), new ConfirmDismissListener(5)).create();
                    dialog.show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
