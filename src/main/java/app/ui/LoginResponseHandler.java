/*
 * Volley callbacks for a login request; the activity is reached through the click handler's
 * target. On success the token and user fields go into the app's shared preferences, and the home
 * screen replaces the login screen. Failures become one of four outcomes: a connection dialog, an
 * invalid-credentials dialog, the server's message, or a service-unavailable dialog. Some failures
 * end with no dialog at all.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.net.HttpURLConnection;

import net.selbeto.tpsapplication1.HomActivity;
import net.selbeto.tpsapplication1.LoginActivity;
import net.selbeto.tpsapplication1.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.compat.ClickHandler;

    public final class LoginResponseHandler implements com.android.volley.Response.Listener, com.android.volley.Response.ErrorListener {

        /**
         * Its target must be a LoginActivity; both callbacks cast it, and any other type throws
         * ClassCastException.
         */
        public final ClickHandler loginRequest;

        public LoginResponseHandler(ClickHandler loginRequest) {
            this.loginRequest = loginRequest;
        }

        /**
         * A body that is not JSON, or lacks the token or user, closes the dialog and shows the
         * service-unavailable error.
         */
        @Override
        public void onResponse(Object response) {

            // Get the response body.
            final String jsonResponse = (String) response;
            final LoginActivity conn = (LoginActivity) loginRequest.target;
            // The response carries the session token, so it is not logged.
            Log.e("login", "response received");
            try {

                // Parsing comes before the dismissal, so a malformed body skips it here; the catch
                // block dismisses the dialog instead.
                JSONObject json = new JSONObject(jsonResponse);
                if (conn.progressDialog.isShowing())
                    conn.progressDialog.dismiss();
                // NewsAdapter reads "userFullName" and "token" from this same preferences file.
                SharedPreferences.Editor editor = conn.getSharedPreferences("ALMEROR_APP_SR", Context.MODE_PRIVATE).edit();
                // Each getString or getJSONObject below throws when its key is missing, and
                // control jumps to the catch before apply() runs. The edits made so far are
                // therefore never saved.
                String token = json.getString("token");
                JSONObject user = json.getJSONObject("user");
                String role = user.getString("regType");
                String mobile = user.getString("mobile");
                editor.putString("userId", user.getString("id"));
                editor.putString("userFullName", user.getString("name"));
                editor.putString("regType", role);
                editor.putString("mobile", mobile);
                // The value is also kept on the activity. A JSON null reaches here as the text
                // "null", which the check below handles.
                conn.mobileVerifiedAt = user.getString("mobile_verified_at");
                editor.putString("mobile_verified_at", conn.mobileVerifiedAt);
                editor.putString("token", token);

                // Example: "mobile_verified_at": null or "" marks the account registered but not
                // confirmed. A date string marks it confirmed. Both cases set userLoggedIn to
                // true.
                if(!"null".equals(conn.mobileVerifiedAt) && !"".equals(conn.mobileVerifiedAt)) {
                    editor.putBoolean("RegisteredNotConfirmed", false);
                    editor.putBoolean("userLoggedIn", true);
                } else {
                    editor.putBoolean("RegisteredNotConfirmed", true);
                    editor.putBoolean("userLoggedIn", true);
                }
                editor.putBoolean("Unauthenticated", false);
                // apply() runs before the home screen starts, so HomActivity finds the new values
                // in memory even before they reach disk.
                editor.apply();
                // Open Home screen
                Intent myActivity = new Intent(conn, HomActivity.class);
                conn.startActivity(myActivity);
                // Finishing the login activity keeps Back from returning to it after a successful
                // login.
                conn.finish();

            } catch (JSONException e) {
                e.printStackTrace();
                // Reached for malformed JSON and for any missing token or user field.
                if (conn.progressDialog.isShowing())
                    conn.progressDialog.dismiss();
                new AlertDialog
                        .Builder(conn)
                        .setTitle(conn.getString(R.string.unexpected_error))
                        .setMessage(conn.getBaseContext().getString(R.string.http_service_unavailable))
                        .setIcon(R.drawable.ic_warning)
                        .setPositiveButton(conn.getString(R.string.done),
                                new DialogDismissListener3(2))
                        .show();
            }
        }

        @Override
        public void onErrorResponse(com.android.volley.VolleyError result) {
            // A null response means Volley got no HTTP reply at all.
            com.android.volley.NetworkResponse networkError = result.networkResponse;
            final LoginActivity conn = (LoginActivity) loginRequest.target;
            // Dismissed first so that every path below, including the silent ones, closes the
            // progress dialog.
            if (conn.progressDialog.isShowing())
                conn.progressDialog.dismiss();

            // Defaults to empty so a missing header counts as a non-JSON body in both checks
            // below.
            String response_mime_type = "";
            JSONObject jObj;

            if (networkError != null){
                if ((networkError.headers.size() > 0) && networkError.headers.containsKey("Content-Type")) { //get mime type of the response
                    response_mime_type = (String) networkError.headers.get("Content-Type");
                }
            }

            // Get the network response.
            if (networkError == null ) // networkError == null means no connection to the Internet.
            {
                new AlertDialog
                        .Builder(conn)
                        .setTitle(conn.getString(R.string.network_error))
                        .setMessage(conn.getBaseContext().getString(R.string.network_connection_error))
                        .setIcon(R.drawable.baseline_signal_wifi_off_24)
                        .setPositiveButton(conn.getString(R.string.done), new DialogButtonListener(10))
                        .show();
            } else
            {
                // Nothing is shown when the response has no body.
                if (networkError.data == null) {
                    // Returning here skips the final check as well, so a response with no body
                    // shows nothing after the progress dialog closes.
                    return;
                }
                String response_data = "";
                // Get the error message.
                if(response_mime_type.contains("application/json")) {
                    response_data = new String(networkError.data);
                    // A 401 with a JSON body shows the invalid-credentials message without reading
                    // the body.
                    if(networkError.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED){
                        new AlertDialog
                                .Builder(conn)
                                .setTitle(conn.getString(R.string.unexpected_error))
                                .setMessage(conn.getBaseContext().getString(R.string.invalid_password_or_password))
                                .setIcon(R.drawable.ic_warning)
                                .setPositiveButton(conn.getString(R.string.done),
                                        new DialogDismissListener3(0))
                                .show();
                    } else if (networkError.statusCode != 302) {
                        // Other JSON errors show the server's message. Unlike the success path,
                        // bad JSON or a missing "message" here is only printed, and no dialog
                        // appears.
                        try {
                            jObj = new JSONObject(response_data);

                            new AlertDialog
                                    .Builder(conn)
                                    .setTitle(conn.getString(R.string.unexpected_error))
                                    .setMessage(jObj.getString("message"))
                                    .setIcon(R.drawable.ic_warning)
                                    .setPositiveButton(conn.getString(R.string.done),
                                            new DialogDismissListener3(1))
                                    .show();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // This check runs even when the body is JSON; the JSON branch shows nothing for a
                // 302, so a 302, or a body that is not JSON, opens this one dialog.
                if(networkError.statusCode == 302 || !response_mime_type.contains("application/json")){
                    // Example: status 500 with "text/html" skips the JSON branch and shows only
                    // this dialog; a 401 with JSON shows only the dialog above.
                    new AlertDialog
                            .Builder(conn)
                            .setTitle(conn.getString(R.string.unexpected_error))
                            .setMessage(conn.getBaseContext().getString(R.string.http_service_unavailable))
                            .setIcon(R.drawable.ic_warning)
                            .setPositiveButton(conn.getString(R.string.done),
                                    new DialogDismissListener3(2))
                            .show();
                }
            }
        }
    }
