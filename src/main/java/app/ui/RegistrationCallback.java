/*
 * Receives the outcomes of ConfirmRegistration's confirmation requests, acting as both Volley
 * success listener and error listener, with mode choosing the error handling. A success response,
 * whatever the mode, shows the server message and updates the registration flags in the activity's
 * shared preferences. It then either returns the user to login or restarts the five-minute resend
 * countdown. Errors in mode 0 close the progress dialog and show an alert chosen by status code;
 * other modes only log what the server sent.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.Map;
import java.util.Objects;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.NetworkResponse;
import com.android.volley.Response.Listener;
import net.selbeto.tpsapplication1.ConfirmRegistration;
import net.selbeto.tpsapplication1.LoginActivity;
import net.selbeto.tpsapplication1.R;

import org.json.JSONException;
import org.json.JSONObject;

public final class RegistrationCallback implements ErrorListener, Listener {

    /**
     * 0 for the verification request; in ConfirmClickListener, 1 is the resend success listener
     * and 2 its error listener.
     */
    public final int mode;
    public final ConfirmRegistration activity;

    public RegistrationCallback(ConfirmRegistration activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError netError) {
        // Mode 0 handles errors of the code verification; other modes only log errors of the resend request.
        switch (this.mode) {
            case 0 -> handleVerifyError(netError);
            default -> handleResendError(netError);
        }
    }

    @Override
    public final void onResponse(Object response) {
        // The response must be a JSONObject. optString gives "" when message is absent, so the
        // toast is then empty and the countdown path runs.
        JSONObject json = (JSONObject) response;
        String message = json.optString("message");
        Toast.makeText(this.activity.getBaseContext(), message, Toast.LENGTH_SHORT).show();
        SharedPreferences prefs = this.activity.getSharedPreferences(this.activity.prefsName, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // userRegistered true and userLoggedIn false are written on both paths; only the last two
        // flags differ.
        editor.putBoolean("userRegistered", true);
        editor.putBoolean("userLoggedIn", false);
        // Exact, case-sensitive match of the server's unauthenticated message.
        if (message.equals("Unauthenticated.")) {
            editor.putBoolean("RegisteredNotConfirmed", false);
            editor.putBoolean("Unauthenticated", true);
            editor.apply();
            this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
            // finishAffinity closes this activity and those below it in the task, so back does not
            // return to the confirmation screen.
            this.activity.finishAffinity();
            return;
        }
        editor.putBoolean("RegisteredNotConfirmed", true);
        editor.apply();
        if (this.activity.countDownText.getVisibility() == View.GONE) {
            this.activity.countDownText.setVisibility(View.VISIBLE);
        }
        // This static flag is shared with the activity and is cleared before the new timer starts.
        ConfirmRegistration.countDownFinished = false;
        this.activity.countDownText.setVisibility(View.VISIBLE);
        // 300000 ms is five minutes, ticking every 500 ms; each success starts a new timer.
        CountDownTimer timer = new CountdownTickTimer(this.activity, 300000L, 500L, 0);
        timer.start();
    }

    private void handleResendError(VolleyError error) {
        NetworkResponse response = error.networkResponse;

        if (response != null) {
            // Stays "" when the header is absent, so the body is then logged as plain text.
            String contentType = "";
            Map headers = response.headers;
            // The lookup uses the exact key, so a header stored as "content-type" is not found
            // here.
            if (headers != null && headers.size() > 0 && headers.containsKey("Content-Type")) {
                contentType = (String) headers.get("Content-Type");
            }

            byte[] body = response.data;
            if (body != null) {
                // Decoded with the platform default charset.
                String bodyText = new String(body);
                Objects.requireNonNull(contentType);
                if (contentType.contains("application/json")) {
                    try {
                        JSONObject json = new JSONObject(bodyText);
                        // getString throws JSONException when message is missing, and that
                        // exception is only printed.
                        Log.d(this.activity.className, "errorCode: " + response.statusCode + " Error: " + json.getString("message"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.d(this.activity.className, bodyText);
                }
            }
        }
    }

    private void handleVerifyError(VolleyError error) {
        // Null when no HTTP response arrived, such as on a timeout or with no connection; that
        // case skips to the network-error dialog at the end.
        NetworkResponse response = error.networkResponse;

        // Closed first so the alert doesn't appear under the progress dialog started by
        // ConfirmClickListener.
        if (this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }

        AlertDialog.Builder builder = null;
        String buttonText;
        DialogInterface.OnClickListener clickListener;

        if (response != null) {
            String contentType = "";
            Map headers = response.headers;
            // A response without a header map throws NullPointerException here instead of showing
            // a dialog.
            Objects.requireNonNull(headers);
            if (headers.size() > 0 && headers.containsKey("Content-Type")) {
                contentType = (String) headers.get("Content-Type");
            }

            byte[] body = response.data;
            if (body != null) {
                String bodyText = new String(body);
                Objects.requireNonNull(contentType);
                if (contentType.contains("application/json")) {
                    Log.e("ConfirmRegistration", bodyText);
                    try {
                        JSONObject json = new JSONObject(bodyText);
                        int statusCode = response.statusCode;
                        // 422 gets a success title, message and icon, and
                        // RegistrationDialogClickListener mode 0 handles its button. It doesn't
                        // read the body's message, so any valid JSON object suffices.
                        if (statusCode == 422) {
                            builder = new AlertDialog.Builder(this.activity).setTitle(this.activity.getString(R.string.confirm_register_title)).setMessage(this.activity.getString(R.string.confirm_register_successfully)).setIcon(R.drawable.ic_baseline_done_outline_24);
                            buttonText = this.activity.getString(R.string.done);
                            clickListener = new RegistrationDialogClickListener(this.activity, 0);
                        } else if (statusCode == 429) {
                            builder = new AlertDialog.Builder(this.activity).setTitle(this.activity.getString(R.string.unexpected_error)).setMessage(this.activity.getString(R.string.too_many_attempt) + " " + this.activity.getString(R.string.thirty_minutes)).setIcon(R.drawable.ic_warning);

                            buttonText = this.activity.getString(R.string.done);
                            clickListener = new ConfirmDismissListener(1);
                        } else {
                            // Other status codes show the server's message. A body without message
                            // throws here, leaving builder null for the fallback below.
                            builder = new AlertDialog.Builder(this.activity).setTitle(this.activity.getString(R.string.unexpected_error)).setMessage(json.getString("message")).setIcon(R.drawable.ic_warning);
                            buttonText = this.activity.getString(R.string.done);
                            clickListener = new ConfirmDismissListener(2);
                        }
                        builder.setPositiveButton(buttonText, clickListener).show();
                    } catch (JSONException e) {
                        String message = e.getMessage();
                        // requireNonNull throws if the exception has no message, before anything
                        // is logged.
                        Objects.requireNonNull(message);
                        Log.e(this.activity.className, message);
                    }
                }
                // This check runs after the JSON branch too. A body that gave no dialog above (not
                // JSON, malformed, or without a message) shows the service-unavailable dialog; a
                // null body ends with no dialog.
                if (builder != null) {
                    return;
                }
                builder = new AlertDialog.Builder(this.activity).setTitle(this.activity.getString(R.string.unexpected_error)).setMessage(this.activity.getBaseContext().getString(R.string.http_service_unavailable)).setIcon(R.drawable.ic_warning);
                buttonText = this.activity.getString(R.string.done);
                clickListener = new ConfirmDismissListener(3);
                builder.setPositiveButton(buttonText, clickListener).show();
                return;
            }
            return;
        }
        builder = new AlertDialog.Builder(this.activity).setTitle(this.activity.getString(R.string.network_error)).setMessage(this.activity.getBaseContext().getString(R.string.network_connection_error)).setIcon(R.drawable.baseline_signal_wifi_off_24);
        buttonText = this.activity.getString(R.string.done);
        clickListener = new ConfirmDismissListener(4);
        builder.setPositiveButton(buttonText, clickListener).show();
    }
}
