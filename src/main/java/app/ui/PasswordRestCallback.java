/*
 * Receives the result of a Volley request made for the password reset screen, reaching that screen
 * through the activity field of the ActionClickListener it was built with, cast to
 * PasswordRestActivity. Both callbacks close the screen's progress dialog. A successful reply must
 * be a JSON string with a message field, which is shown in a success alert; dismissing that alert
 * hands control to a NextScreenDismissListener built with code 3 and this callback. A failed
 * request shows a toast with the error and then an alert chosen by connectivity, Content-Type and
 * status, where status 429 also starts a countdown on the screen.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import java.util.Map;
import java.util.Objects;

import net.selbeto.tpsapplication1.PasswordRestActivity;
import net.selbeto.tpsapplication1.R;

import org.json.JSONException;
import org.json.JSONObject;

import listeners.ActionClickListener;

public final class PasswordRestCallback implements com.android.volley.Response.Listener, com.android.volley.Response.ErrorListener {

    /**
     * Its activity must be a PasswordRestActivity, since every use below casts it and would throw
     * ClassCastException otherwise.
     */
    public final ActionClickListener host;

    public PasswordRestCallback(ActionClickListener host) {
        this.host = host;
    }

    @Override
    public void onResponse(Object response) {
        // The raw Listener type delivers an Object, so a reply that is not a String throws
        // ClassCastException here, before the progress dialog is closed.
        String result = (String) response;
        if(((PasswordRestActivity) host.activity).myProgressDialog.isShowing()) {
            ((PasswordRestActivity) host.activity).myProgressDialog.dismiss();
        }
        try {

            JSONObject jsonObject = new JSONObject(result);

            AlertDialog successDialog ;

            successDialog = new AlertDialog

                    .Builder(((PasswordRestActivity) host.activity))

                    .setTitle(((PasswordRestActivity) host.activity).getString(R.string.change_password_successfully))

                    .setMessage(jsonObject.getString("message"))

                    .setIcon(R.drawable.ic_baseline_done_outline_24)

                    .setPositiveButton(((PasswordRestActivity) host.activity).getString(R.string.done), new ConfirmDismissListener(11))

                    .show();

            // The dismiss listener is set after show and fires however the dialog closes,
            // including through the positive button's ConfirmDismissListener.
            successDialog.setOnDismissListener(new NextScreenDismissListener(3,this));

            return;

        } catch (JSONException e) {
            // A body that is not JSON, or that lacks message, is only logged; the progress dialog
            // is closed, but no alert and no next step follow.
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // The toast appears for every error, before any alert below, and is the only feedback when
        // the response carries no body.
        Toast.makeText(((PasswordRestActivity) host.activity), error.toString(), Toast.LENGTH_LONG).show();

                        if(((PasswordRestActivity) host.activity).myProgressDialog.isShowing()) {
                            ((PasswordRestActivity) host.activity).myProgressDialog.dismiss();
                        }
                        com.android.volley.NetworkResponse networkResponse = error.networkResponse;
                        // A null networkResponse means no HTTP reply arrived, which leads to the
                        // network-error alert at the end.
                        if (networkResponse != null) {
                            // can get more details such as response.headers
                            String mime = "";
                            Map<String, String> headers = networkResponse.headers;
                            // A missing Content-Type header leaves mime at its initial value, so
                            // the body counts as not JSON and gets the service-unavailable alert
                            // below.
                            if (headers.size() > 0 && headers.containsKey("Content-Type")) {
                                mime = headers.get("Content-Type");
                            }

                            byte[] byteData = networkResponse.data;
                            int status = networkResponse.statusCode;
                            if (byteData == null)
                                return;

                            Objects.requireNonNull(mime);
                            if (mime.contains("application/json")) {
                                String jsonStr = new String(byteData);
                                try {
                                    JSONObject jsonObject = new JSONObject(jsonStr);
                                    // The 429 alert takes its text from local strings rather than
                                    // from the body, although the body must still parse as JSON to
                                    // get here.
                                    if (status == 429) {

                                        AlertDialog dialog = new AlertDialog

                                                .Builder(((PasswordRestActivity) host.activity))

                                                .setTitle(((PasswordRestActivity) host.activity).getString(R.string.unexpected_error))

                                                .setMessage(((PasswordRestActivity) host.activity).getString(R.string.too_many_attempt) + " " +    ((PasswordRestActivity) host.activity).getString(R.string.thirty_minutes))

                                                .setIcon(R.drawable.ic_warning)

                                                .setPositiveButton(((PasswordRestActivity) host.activity).getString(R.string.done), new DismissListener2(0))

                                                .show();

                                        ((PasswordRestActivity) host.activity).countDownText.setVisibility(View.VISIBLE);

                                        // 1800000 ms is 30 minutes, which matches the
                                        // thirty-minute text in the alert. The timer is built with
                                        // this callback, 500 and code 2, and is started right
                                        // away.
                                        new CountdownTickTimer(this, 1800000, 500,2).start();

                                    } else if (status != 302) {

                                        AlertDialog dialog = new AlertDialog

                                                .Builder(((PasswordRestActivity) host.activity))

                                                .setTitle(((PasswordRestActivity) host.activity).getString(R.string.unexpected_error))

                                                .setMessage(jsonObject.getString("message"))

                                                .setIcon(R.drawable.ic_warning)

                                                .setPositiveButton(((PasswordRestActivity) host.activity).getString(R.string.done), new DismissListener2(1))

                                                .show();

                                    }
                                } catch (JSONException e) {
                                    // A JSON body without message ends here with only the toast,
                                    // since the check below fires only for a 302 or a non-JSON
                                    // type.
                                    e.printStackTrace();
                                }
                            }

                            // This check also runs after the JSON branch, which shows no dialog
                            // for a 302, so a 302 reply, or a body that is not JSON, opens this
                            // one dialog.
                            if (status == 302 || !mime.contains("application/json")) {

                                AlertDialog dialog = new AlertDialog

                                        .Builder(((PasswordRestActivity) host.activity))

                                        .setTitle(((PasswordRestActivity) host.activity).getString(R.string.unexpected_error))

                                        .setMessage(((PasswordRestActivity) host.activity).getBaseContext().getString(R.string.http_service_unavailable))

                                        .setIcon(R.drawable.ic_warning)

                                        .setPositiveButton(((PasswordRestActivity) host.activity).getString(R.string.done), new DismissListener2(2))

                                        .show();

                                return;

                            }


                        } else {

                            AlertDialog dialog = new AlertDialog

                                    .Builder(((PasswordRestActivity) host.activity))

                                    .setTitle(((PasswordRestActivity) host.activity).getString(R.string.network_error))

                                    .setMessage(((PasswordRestActivity) host.activity).getBaseContext().getString(R.string.network_connection_error))

                                    .setIcon(R.drawable.baseline_signal_wifi_off_24)

                                    .setPositiveButton(((PasswordRestActivity) host.activity).getString(R.string.done), new DismissListener2(3))

                                    .show();

                            return;
                        }
    }
}
