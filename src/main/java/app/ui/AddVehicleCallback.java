/*
 * Handles the reply to a request that adds a vehicle. onResponse reads the JSON body, copies its
 * reference fields into static ViewFinder fields, calls the activity's saveMyVehicle, and starts
 * MyVehiclesActivity when that call returns "true". onErrorResponse turns a failed request into an
 * alert dialog chosen by HTTP status, content type and body. Both methods first close the
 * activity's progress dialog, and each outcome they handle enables the clicked view again so the
 * user can retry.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.Map;
import java.util.Objects;

import com.android.volley.NetworkResponse;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import net.selbeto.tpsapplication1.AddMyVehicle;
import net.selbeto.tpsapplication1.MyVehiclesActivity;
import net.selbeto.tpsapplication1.R;
import session.ViewFinder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Volley's raw listener types, so the success value arrives as Object and is cast to
 * String.
 */
public final class AddVehicleCallback implements Listener, ErrorListener {
    public final AddMyVehicle activity;
    /**
     * The view that started the request; every outcome the two callbacks handle sets it enabled
     * again.
     */
    public final View view;

    public AddVehicleCallback(AddMyVehicle activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onResponse(Object result) {
        // Throws ClassCastException if the request delivers anything other than a String.
        String response = (String) result;
        View clickedView = this.view;
        AddMyVehicle host = this.activity;
        // Only dismissed when showing, so a dialog already closed elsewhere is left alone.
        if (host.progressDialog.isShowing()) {
            host.progressDialog.dismiss();
        }
        Log.e("TAG", response);
        new ContentValues();
        try {
            JSONObject root = new JSONObject(response);
            // optString yields an empty string for a missing key, and optJSONObject yields null
            // when "data" is absent or not an object.
            String message = root.optString("message");
            String refId = root.optString("refId");
            JSONObject data = root.optJSONObject("data");
            // When "data" is missing, the vehicle is not saved: the clicked view is enabled again and
            // the not-saved message is shown.
            if (data != null) {
                // These static fields are all written before saveMyVehicle is called, so they hold
                // this reply's values when it runs.
                ViewFinder.refId = refId;
                ViewFinder.vehicleRefId = refId;
                // getString throws JSONException if the column's key is missing from "data"; the
                // catch then re-enables the view without saving, though the two refId fields above
                // are already set.
                ViewFinder.approvedAlt = data.getString(host.db.approvedAltColumn);
                ViewFinder.statusFlag = "1";
                ViewFinder.message = message;
                String saveResult = host.db.saveMyVehicle();
                // The literals are on the left of equals, so a null result matches neither and
                // falls to the last branch; any other text is shown as the toast itself.
                if ("true".equals(saveResult)) {
                    host.startActivity(new Intent(host, MyVehiclesActivity.class));
                    host.finish();
                } else if ("false".equals(saveResult)) {
                    Toast.makeText(host, R.string.vehicle_not_saved, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(host, saveResult, Toast.LENGTH_LONG).show();
                }
                clickedView.setEnabled(true);
            } else {
                Toast.makeText(host, R.string.vehicle_not_saved, Toast.LENGTH_LONG).show();
                clickedView.setEnabled(true);
            }
        } catch (JSONException e) {
            Log.e("jsonError :", e.toString());
            clickedView.setEnabled(true);
            e.printStackTrace();
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;
        // Enabled before any branching, so even the silent 402 return below leaves it usable.
        this.view.setEnabled(true);
        AddMyVehicle host = this.activity;
        if (host.progressDialog.isShowing()) {
            host.progressDialog.dismiss();
        }
        AlertDialog.Builder builder;

        // A null networkResponse means no HTTP reply arrived, which leads to the network-error
        // dialog at the end.
        if (networkResponse != null) {
            Map headers = networkResponse.headers;
            String contentType = "";
            // contentType stays empty when the exact "Content-Type" key is absent, so such a body
            // takes the non-JSON path.
            if (headers.size() > 0 && headers.containsKey("Content-Type")) {
                contentType = (String) networkResponse.headers.get("Content-Type");
            }
            byte[] body = networkResponse.data;
            int statusCode = networkResponse.statusCode;
            // When there is a body that is not JSON, the service-unavailable dialog appears.
            if (body != null) {
                Objects.requireNonNull(contentType);
                // A substring test, so a value like "application/json; charset=utf-8" also counts
                // as JSON.
                if (contentType.contains("application/json")) {
                    try {
                        String bodyText = new String(body);
                        Log.e("TAG", statusCode + bodyText);
                        JSONObject json = new JSONObject(bodyText);
                        Log.e("TAG", statusCode + ":" + json.optString("message"));
                        // Status 402 returns after logging, with no dialog.
                        if (statusCode == 402) {
                            return;
                        }
                        // Case order: 302 or 450 shows the service-unavailable text, 500 shows
                        // Volley's own error message, and any other code shows the server's
                        // "message" field; if that field is missing, getString throws and the
                        // catch shows the service-unavailable dialog instead.
                        if (statusCode == 302 || statusCode == 450) {
                            builder = new AlertDialog.Builder(host).setTitle(host.getString(R.string.unexpected_error)).setMessage(host.getString(R.string.http_service_unavailable)).setIcon(R.drawable.ic_error).setPositiveButton(host.getString(R.string.done), new DialogDismissListener(0));
                        } else if (statusCode == 500) {
                            builder = new AlertDialog.Builder(host).setTitle(host.getString(R.string.unexpected_error)).setMessage(error.getMessage()).setIcon(R.drawable.ic_error).setPositiveButton(host.getString(R.string.done), new DialogDismissListener(1));
                        } else {
                            builder = new AlertDialog.Builder(host).setTitle(host.getString(R.string.unexpected_error)).setMessage(json.getString("message")).setIcon(R.drawable.ic_error).setPositiveButton(host.getString(R.string.done), new DialogDismissListener(2));
                        }
                        builder.create().show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        new AlertDialog.Builder(host).setTitle(host.getString(R.string.unexpected_error)).setMessage(host.getString(R.string.http_service_unavailable)).setIcon(R.drawable.ic_error).setPositiveButton(host.getString(R.string.done), new DialogDismissListener(0)).create().show();
                    }
                } else {
                    new AlertDialog.Builder(host).setTitle(host.getString(R.string.unexpected_error)).setMessage(host.getString(R.string.http_service_unavailable)).setIcon(R.drawable.ic_error).setPositiveButton(host.getString(R.string.done), new DialogDismissListener(0)).create().show();
                }
            } else if (statusCode == 302 || statusCode == 450) {
                // With no body, only 302 or 450 get a dialog; other codes show nothing.
                builder = new AlertDialog.Builder(host).setTitle(host.getString(R.string.unexpected_error)).setMessage(host.getString(R.string.http_service_unavailable)).setIcon(R.drawable.ic_error).setPositiveButton(host.getString(R.string.done), new DialogDismissListener(3));
                builder.create().show();
            }
        } else {
            builder = new AlertDialog.Builder(host).setTitle(host.getString(R.string.network_error)).setMessage(host.getString(R.string.network_connection_error)).setIcon(R.drawable.baseline_signal_wifi_off_24).setPositiveButton(host.getString(R.string.done), new DialogDismissListener(4));
            builder.create().show();
        }
    }
}
