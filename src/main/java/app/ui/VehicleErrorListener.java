/*
 * Handles a failed Volley request for MyVehiclesActivity. Every call first hides the activity's
 * progress indicator and clears the shared loading flag, then picks feedback from the HTTP
 * response. Mode 0 shows a dialog only for status 401 and otherwise just logs the body or its JSON
 * message. Any other mode shows dialogs for 302 and 450, and for 401 when the body is not JSON; it
 * passes other JSON errors to ErrorDialogHelper and shows a network-error dialog when the response
 * has no body. Each dialog button gets a LogoutDialogListener2 with its own action number.
 */
package app.ui;

import android.app.AlertDialog;
import android.util.Log;

import java.util.Map;
import java.util.Objects;

import app.gservices.ErrorDialogHelper;

import net.selbeto.tpsapplication1.MyVehiclesActivity;
import net.selbeto.tpsapplication1.R;

import org.json.JSONException;
import org.json.JSONObject;

public final class VehicleErrorListener implements com.android.volley.Response.ErrorListener
{
    /**
     * Chooses the branch in onErrorResponse: 0 takes the logging path, and any other value takes
     * the dialog path.
     */
    public final int mode;
    public final MyVehiclesActivity activity;
    /**
     * A one-element array shared with the creator, so clearing index 0 here is seen by whoever
     * holds the same array; index 0 must exist.
     */
    public final boolean[] loading;
    public VehicleErrorListener(MyVehiclesActivity activity, boolean[] loading, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.loading = loading;
    }
    @Override
    public final void onErrorResponse(com.android.volley.VolleyError result) {
        switch (this.mode)
        {
            case 0:
            {
                // Stays empty unless the header is present, in which case the contains test below
                // is false and the raw body is logged.
                String responseContentType = "";
                com.android.volley.NetworkResponse networkResponse = result.networkResponse;
                // Runs before any response check, so progress and the loading flag are reset even
                // when networkResponse is null.
                activity.hideProgress();
                loading[0] = false;
                if (networkResponse != null)
                {
                    Map<String, String> responseHeaders = networkResponse.headers;
                    if (responseHeaders != null && responseHeaders.size() > 0 && responseHeaders.containsKey("Content-Type"))
                    {
                        responseContentType = responseHeaders.get("Content-Type");
                    }
                    if (networkResponse.data != null)
                    {
                        // Decodes the body bytes with the platform default charset.
                        String jsonError = new String(networkResponse.data);
                        int errorCode = networkResponse.statusCode;
                        // This dialog does not depend on the content type, so a JSON 401 both
                        // shows the dialog and reaches the message logging below; the buttons
                        // carry actions 6 and 5.
                        if (errorCode == 401)
                        {
                            new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.session_timeout)).setMessage(activity.getString(R.string.session_timeout_msg)).setIcon(R.drawable.ic_error).setPositiveButton(activity.getString(R.string.login_now), new LogoutDialogListener2(activity, 6)).setNegativeButton(activity.getString(R.string.login_later), new LogoutDialogListener2(activity, 5)).show();
                        }
                        // A substring test, so a header such as application/json; charset=utf-8
                        // also matches. If the body is not a JSON object or has no message key,
                        // the JSONException is only printed.
                        if (responseContentType.contains("application/json"))
                        {
                            try
                            {
                                String errorMessage = new JSONObject(jsonError).getString("message");
                                Log.d("TAG", "errorCode: " + errorCode + " Error: " + errorMessage);
                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                            }
                        }
                        else
                        {
                            Log.d("TAG", jsonError);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            // Every mode other than 0 lands here.
            default:
            {
                String responseContentType = "";
                com.android.volley.NetworkResponse networkResponse = result.networkResponse;
                activity.hideProgress();
                loading[0] = false;
                if (networkResponse != null) {
                    Map<String, String> map = networkResponse.headers;
                    if (map != null && map.size() > 0 && map.containsKey("Content-Type")) {
                        responseContentType = map.get("Content-Type");
                    }
                    if (networkResponse.data != null) {
                        String jsonError = new String(networkResponse.data);
                        // Throws NullPointerException only when a Content-Type entry exists but
                        // maps to null; the empty default passes.
                        Objects.requireNonNull(responseContentType);
                        if (responseContentType.contains("application/json")) {
                            try {
                                JSONObject jSONObject = new JSONObject(jsonError);
                                int errorCode = networkResponse.statusCode;
                                // Example: a JSON body with status 450 shows the
                                // service-unavailable dialog with action 7 and ignores the
                                // message. A JSON 401 takes the else branch and goes to
                                // showHttpError, not to the session-timeout dialog.
                                if (errorCode == 302 || errorCode == 450) {
                                    new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.unexpected_error)).setMessage(activity.getBaseContext().getString(R.string.http_service_unavailable)).setIcon(R.drawable.ic_warning).setPositiveButton(activity.getString(R.string.done), new LogoutDialogListener2(activity, 7)).show();
                                } else {
                                    // A missing message key throws here and is caught below, so no
                                    // dialog appears.
                                    new ErrorDialogHelper(activity).showHttpError(errorCode, jSONObject.getString("message"));
                                }
                            } catch (JSONException e2) {
                                e2.printStackTrace();
                            }
                        } else {
                            int statusCode = networkResponse.statusCode;
                            // For a non-JSON body, 401 gets the session dialog with actions 9 and
                            // 8, while 302 and 450 get the unavailable dialog with action 0. Any
                            // other status shows nothing.
                            if (statusCode == 401) {
                                new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.session_timeout)).setMessage(activity.getString(R.string.session_timeout_msg)).setIcon(R.drawable.ic_error).setPositiveButton(activity.getString(R.string.login_now), new LogoutDialogListener2(activity, 9)).setNegativeButton(activity.getString(R.string.login_later), new LogoutDialogListener2(activity, 8)).show();
                            } else if (statusCode == 302 || statusCode == 450) {
                                new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.unexpected_error)).setMessage(activity.getBaseContext().getString(R.string.http_service_unavailable)).setIcon(R.drawable.ic_warning).setPositiveButton(activity.getString(R.string.done), new LogoutDialogListener2(activity, 0)).show();
                            }
                        }
                    } else {
                        // Reached when a response exists but has no body. With no networkResponse
                        // at all, this mode shows no dialog.
                        new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.network_error)).setMessage(activity.getBaseContext().getString(R.string.network_connection_error)).setIcon(R.drawable.baseline_signal_wifi_off_24).setPositiveButton(activity.getString(R.string.done), new LogoutDialogListener2(activity, 1)).show();
                    }
                }
            }
        }
    }
}
