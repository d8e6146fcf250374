/*
 * Handles two kinds of asynchronous result for the home screen: Play app-update results through
 * onSuccess, and failed Volley requests through onErrorResponse. The type given to the constructor
 * picks the onSuccess branch: 1 for the availability check that may force an update, and any other
 * value for the install-state check that offers to install a downloaded update. onErrorResponse
 * ignores type; it closes the activity's progress dialog and then picks one alert from the network
 * response, its Content-Type and its status code. The buttons on those alerts are
 * LogoutClickListener instances on the same activity, whose mode decides between a plain dismiss
 * and a full logout.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.util.Map;
import java.util.Objects;

import net.selbeto.tpsapplication1.ForceUpdateActivity;
import net.selbeto.tpsapplication1.HomActivity;
import net.selbeto.tpsapplication1.R;

import org.json.JSONException;
import org.json.JSONObject;

public final class HomCallback implements OnSuccessListener<Object>, com.android.volley.Response.ErrorListener {

    /**
     * Selects the onSuccess branch: 1 means update availability, and every other value means
     * install status.
     */
    public final int type;

    public final HomActivity activity;

    public HomCallback(HomActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {

            switch (type) {
                case 1:
                    // The result is cast without a check, so a type 1 callback must only receive
                    // AppUpdateInfo results; anything else throws ClassCastException.
                    AppUpdateInfo data = (AppUpdateInfo) result;
                    // A force update is needed only when an update is available and an update type is
                    // allowed; every other result clears the flag, so a stale true never survives a
                    // later check.
                    if ((data.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) && (data.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) || data.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE))) {
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background, so ForceUpdateActivity already reads true when it
                        // starts.
                        activity.prefsEditor.putBoolean("isAppNeedsForceUpdate", true);
                        activity.prefsEditor.apply();
                        Intent intent = new Intent(activity, ForceUpdateActivity.class);
                        activity.startActivity(intent);
                        // finishAffinity closes this activity and the ones below it that share its
                        // affinity, so Back from the force-update screen does not return to them.
                        activity.finishAffinity();
                    } else {
                        activity.prefsEditor.putBoolean("isAppNeedsForceUpdate", false);
                        activity.prefsEditor.apply();
                    }
                    break;


                default:
                    // The same unchecked cast as in the type 1 branch.
                    AppUpdateInfo status = (AppUpdateInfo) result;
                    // Only a downloaded update shows the install prompt; any other install status in
                    // this branch is ignored.
                    if (status.installStatus() == InstallStatus.DOWNLOADED) {
                        Snackbar snackbar = Snackbar.make(activity.findViewById(R.id.constraintLayout), ".تم تنزيل التحديث للتو،اضغط على زر تثبيت لاستكمال تثبيت التحديث", Snackbar.LENGTH_INDEFINITE);
                        // The message and action text are recolored by reaching into the
                        // Snackbar's first child, which is cast to SnackbarContentLayout and would
                        // throw if it were another view.
                        int color = activity.getResources().getColor(R.color.blue);
                        ViewGroup snackbarView = (ViewGroup) snackbar.getView();
                        ((SnackbarContentLayout) snackbarView.getChildAt(0)).getMessageView().setTextColor(color);
                        // The action button is wired to ButtonClickListener with code 5 and this
                        // activity; LENGTH_INDEFINITE keeps the bar on screen until it is acted on
                        // or dismissed.
                        snackbar.setAction("تثبيت", new ButtonClickListener(5, activity));
                        int color1 = activity.getResources().getColor(R.color.white);
                        ((SnackbarContentLayout) snackbarView.getChildAt(0)).getActionView().setTextColor(color1);
                        snackbar.show();
                    }
                    break;
            }

    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {

        // The progress dialog is closed first, so no branch below leaves it showing, including the
        // ones that return without any alert.
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }

        // networkResponse is null when no HTTP reply came back, for example on a timeout or with
        // no connection; that case takes the network-error alert at the end.
        com.android.volley.NetworkResponse networkResponse = error.networkResponse;

        if (networkResponse != null) {

            // can get more details such as response.headers
            String mime = "";
            Map<String, String> headers = networkResponse.headers;
            // The header is looked up by the exact key Content-Type. When it is missing, mime
            // keeps its initial value, which fails the JSON test below, so the body is treated as
            // not JSON.
            if (headers.size() > 0 && headers.containsKey("Content-Type")) {
                mime = headers.get("Content-Type");
            }

            byte[] byteData = networkResponse.data;
            int status = networkResponse.statusCode;
            if (byteData != null) {

                Objects.requireNonNull(mime);
                if (mime.contains("application/json")) {

                    // Decodes the body with the platform default charset, which is UTF-8 on
                    // Android.
                    String jsonStr = new String(byteData);
                    Log.e("TAG", status + jsonStr);

                    try {

                        JSONObject jsonObject = new JSONObject(jsonStr);

                        Log.e("TAG", status + ":" + jsonObject.toString());

                        AlertDialog.Builder dialog;


                        // For example, a 401 JSON reply gives the session-timeout alert: its
                        // positive button (mode 5) logs out and opens the login screen, and its
                        // negative button (mode 4) only dismisses.
                        if (status == 401) {

                            dialog = new AlertDialog

                                    .Builder(activity)

                                    .setTitle(activity.getString(R.string.session_timeout))

                                    .setMessage(activity.getString(R.string.session_timeout_msg))

                                    .setIcon(R.drawable.ic_error)

                                    .setPositiveButton(activity.getString(R.string.login_now), new LogoutClickListener(activity, 5))

                                    .setNegativeButton(activity.getString(R.string.login_later), new LogoutClickListener(activity, 4));

                        }
                        else if (status == 402) {

                            // A 402 JSON reply returns here with no alert at all.
                            return;

                        }
                        else if (status == 302 || status == 450) {
                            // 302 and 450 get the service-unavailable text even when the body is
                            // valid JSON.
                            dialog = new AlertDialog

                                    .Builder(activity)

                                    .setTitle(activity.getString(R.string.unexpected_error))

                                    .setMessage(activity.getBaseContext().getString(R.string.http_service_unavailable))

                                    .setIcon(R.drawable.ic_warning)

                                    .setPositiveButton(activity.getString(R.string.done), new LogoutClickListener(activity, 6));
                        }
                        else {

                            // Any other status shows the server's "message" field; a body without
                            // that key throws JSONException, handled below.
                            dialog = new AlertDialog

                                    .Builder(activity)

                                    .setTitle(activity.getString(R.string.unexpected_error))

                                    .setMessage(jsonObject.getString("message"))

                                    .setIcon(R.drawable.ic_warning)

                                    .setPositiveButton(activity.getString(R.string.done), new LogoutClickListener(activity, 7));

                        }


                        // Showing the alert and returning here keeps the fallback alert below from
                        // also opening for a parsed body.
                        dialog.show();

                        return;

                    } catch (JSONException e) {

                        // A body that is not valid JSON, or has no "message", falls through to the
                        // service-unavailable dialog below.
                        e.printStackTrace();


                    }

                }

                // A body that is not JSON, or a malformed one, shows the service-unavailable dialog
                // whatever the status.
                new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.unexpected_error))
                        .setMessage(activity.getBaseContext().getString(R.string.http_service_unavailable))
                        .setIcon(R.drawable.ic_warning)
                        .setPositiveButton(activity.getString(R.string.done), new LogoutClickListener(activity, 6)).show();
                return;
            }
            else {

                // With no body, only 302 and 450 produce an alert, whose button uses mode 8; any
                // other status returns silently.
                if(status == 302 || status == 450) {

                    new AlertDialog.Builder(activity)

                            .setTitle(activity.getString(R.string.unexpected_error))

                            .setMessage(activity.getBaseContext().getString(R.string.http_service_unavailable))

                            .setIcon(R.drawable.ic_warning)

                            .setPositiveButton(activity.getString(R.string.done), new LogoutClickListener(activity, 8))

                            .show();

                    return;
                }
                else
                    return;

            }


        } else {

            // No HTTP response at all gives the network-error alert, whose mode 0 button only
            // dismisses.
            new AlertDialog

                    .Builder(activity)

                    .setTitle(activity.getString(R.string.network_error))

                    .setMessage(activity.getBaseContext().getString(R.string.network_connection_error))

                    .setIcon(R.drawable.baseline_signal_wifi_off_24)

                    .setPositiveButton(activity.getString(R.string.done), new LogoutClickListener(activity, 0))

                    .show();

            return;

        }

    }

}
