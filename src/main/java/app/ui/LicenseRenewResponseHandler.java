/*
 * Volley success and error callbacks for a driving license renewal request made from the renewal
 * activity. Both callbacks re-enable the activity's add button and dismiss its progress dialog if
 * it is showing. A successful body is first saved raw to the activity's preferences editor and
 * then parsed; a success dialog appears only when it holds a "data" object. Failures are sorted
 * first by whether any network response exists, then by body, content type and status code. Each
 * sort ends in a connection dialog, a service-unavailable dialog, the server's own message, or
 * nothing at all.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.util.Log;

import net.selbeto.tpsapplication1.DriveLicensesRenewActivity;
import net.selbeto.tpsapplication1.R;

import org.json.JSONException;
import org.json.JSONObject;

    /**
     * Handles the server's answer to a driving license renewal request.
     */
    public final class LicenseRenewResponseHandler implements com.android.volley.Response.Listener, com.android.volley.Response.ErrorListener {
        /**
         * Owns no state of its own; every view, dialog and editor it touches belongs to this
         * activity.
         */
        public final DriveLicensesRenewActivity activity;

        public LicenseRenewResponseHandler(DriveLicensesRenewActivity activity) {
            this.activity = activity;
        }


        /**
         * The request must deliver its body as a String, or the cast below throws
         * ClassCastException.
         */
        @Override
        public void onResponse(Object response) {
            activity.addEventButton.setEnabled(true);
            String jsonResponses = (String) response;

            if (activity.progressDialog.isShowing())
                activity.progressDialog.dismiss();



            Log.e("TAG" , jsonResponses);
            // The raw text is stored before parsing, so a body that later fails to parse as JSON
            // is still saved under this key.
            activity.licensePrefsEditor.putString("myDLRenewOperation", jsonResponses);
            activity.licensePrefsEditor.apply();

            ContentValues data  = new ContentValues();

            try {
                JSONObject jsonRes = new JSONObject(jsonResponses);
                // optString yields an empty string when "message" is absent, so the dialog can
                // show with no text.
                String message = jsonRes.optString("message");
                // optJSONObject returns null when "data" is missing or is not an object; in that
                // case no dialog appears and only the stored preference records the reply.
                JSONObject dataObject = jsonRes.optJSONObject("data");

                if(dataObject != null) {
                    AlertDialog alert = new AlertDialog
                            .Builder(activity)
                            .setTitle(activity.getString(R.string.added_successfully))
                            .setMessage(message)
                            .setIcon(R.drawable.ic_baseline_done_outline_24)
                            .setPositiveButton(activity.getString(R.string.done), new VehicleDialogClickListener(3, LicenseRenewResponseHandler.this))
                            .setOnDismissListener(new NextScreenDismissListener(1, LicenseRenewResponseHandler.this))
                            .show();

                }

            } catch (JSONException e) {
                // A body that is not JSON is only logged; apart from the progress dialog closing,
                // the user sees nothing.
                Log.e("jsonError :", e.toString());
            }
        }


        /**
         * Example traces: status 500, type "application/json", body {"message":"X"} shows "X";
         * status 450 with an HTML body shows service-unavailable, because status is not checked
         * outside the JSON branch.
         */
        @Override
        public void onErrorResponse(com.android.volley.VolleyError result) {
            // Get the network response.
            com.android.volley.NetworkResponse networkError = result.networkResponse;

            if (activity.progressDialog.isShowing())
                activity.progressDialog.dismiss();

            activity.addEventButton.setEnabled(true);

            // networkError == null means no connection to the Internet.
            if ((networkError == null) ) {
                new AlertDialog
                        .Builder(activity)
                        .setTitle(activity.getString(R.string.network_error))
                        .setMessage(activity.getBaseContext().getString(R.string.network_connection_error))
                        .setIcon(R.drawable.baseline_signal_wifi_off_24)
                        .setPositiveButton(activity.getString(R.string.done), new DismissDialogListener3(3))
                        .show();
            } else {
                // Starts empty so a missing Content-Type header makes the JSON test below false
                // and the body is treated as not JSON.
                String response_mime_type = "";
                JSONObject jObj;

                if ((networkError.headers.size() > 0) && networkError.headers.containsKey("Content-Type")) { //get mime type of the response
                    response_mime_type = (String) networkError.headers.get("Content-Type");
                }

                int statusCode = networkError.statusCode;
                // Get the error message.
                if (networkError.data != null) {
                    // A substring test, so "application/json; charset=utf-8" also counts as JSON.
                    if (response_mime_type.contains("application/json")) {

                        // Decodes the bytes with the platform default charset.
                        String response_data = new String(networkError.data);
                        Log.e("TAG", statusCode + response_data);

                        try {
                            jObj = new JSONObject(response_data);
                            Log.e("TAG", statusCode + ":" + jObj.toString());

                            // A 402 passes the parse above and then stops here with no dialog.
                            if(statusCode == 402) {
                                // Nothing is shown for this status.
                            }else if (statusCode == 302 || statusCode == 450){
                                new AlertDialog
                                        .Builder(activity)
                                        .setTitle(activity.getString(R.string.unexpected_error))
                                        .setMessage(activity.getBaseContext().getString(R.string.http_service_unavailable))
                                        .setIcon(R.drawable.ic_warning)
                                        .setPositiveButton(activity.getString(R.string.done),
                                                new DismissDialogListener3(0))
                                        .show();
                            }else {

                                // Other JSON errors show the server's message. A missing "message"
                                // key throws, and the service-unavailable dialog is shown instead.
                                new AlertDialog
                                        .Builder(activity)

                                        .setTitle(activity.getString(R.string.unexpected_error))
                                        .setMessage(jObj.getString("message"))
                                        .setIcon(R.drawable.ic_warning)
                                        .setPositiveButton(activity.getString(R.string.done),
                                                new DismissDialogListener3(1))
                                        .show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Reached when the body is not valid JSON, or when it has no "message"
                            // key.
                            new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.unexpected_error))
                                    .setMessage(activity.getBaseContext().getString(R.string.http_service_unavailable))
                                    .setIcon(R.drawable.ic_warning)
                                    .setPositiveButton(activity.getString(R.string.done), new DismissDialogListener3(0))
                                    .show();
                        }
                    } else {
                        // A body that is not JSON (an error page) shows the service-unavailable dialog.
                        new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.unexpected_error))
                                .setMessage(activity.getBaseContext().getString(R.string.http_service_unavailable))
                                .setIcon(R.drawable.ic_warning)
                                .setPositiveButton(activity.getString(R.string.done), new DismissDialogListener3(2))
                                .show();
                    }
                } else if (statusCode == 302 || statusCode == 450) {
                    // With no body, only 302 and 450 produce a dialog; any other status ends
                    // silently after the button is re-enabled.
                    new AlertDialog
                            .Builder(activity)
                            .setTitle(activity.getString(R.string.unexpected_error))
                            .setMessage(activity.getBaseContext().getString(R.string.http_service_unavailable))
                            .setIcon(R.drawable.ic_warning)
                            .setPositiveButton(activity.getString(R.string.done),
                                    new DismissDialogListener3(2))
                            .show();
                }
            }
        }
    }
