/*
 * Handles a tap on a vehicle's renew button by running a fixed sequence of checks before sending a
 * renewal request. Existing violations, or a false needsNetwork flag, each stop it with a message
 * dialog. Otherwise, when NewsService.syncEnabled is set, it shows progress and queues an
 * authenticated Volley request whose success and error listeners share a completion flag. When
 * that flag is not set, it shows an offline snackbar instead.
 */
package app.ui;

import android.util.Base64;
import android.util.Log;
import android.view.View;

import java.nio.charset.StandardCharsets;

import callback.RenewResponseListener;
import app.model.Vehicle;
import app.multiplex.RequestQueueHolder;
import net.selbeto.tpsapplication1.NewsService;
import net.selbeto.tpsapplication1.R;
import net.selbeto.tpsapplication1.ShowMyVehicleActivity;

public final class RenewVehicleClickListener implements View.OnClickListener {

    public final boolean needsNetwork;

    public final ShowMyVehicleActivity activity;

    public final Vehicle vehicle;

    public RenewVehicleClickListener(final ShowMyVehicleActivity activity, final boolean needsNetwork, final Vehicle vehicle) {
        this.activity = activity;
        this.needsNetwork = needsNetwork;
        this.vehicle = vehicle;
    }

    @Override
    public final void onClick(final View view) {

        // Checked first, so existing violations take precedence over every other reason for
        // refusing.
        if (ShowMyVehicleActivity.violations.length() > 0) {
            (new MessageDialog())
                    .show(
                            activity, activity.getString(R.string.you_can_not_renew_du_to_violation_exists));
            return;
        }

        if (!needsNetwork) {
            (new MessageDialog()).show(
                            activity, activity.getString(R.string.you_can_not_renew_du_to_reasons));
            return;
        }

        if (NewsService.syncEnabled) {
            // Flag shared by the success and error listeners of the request
            final boolean[] completed = {false};
            activity.showProgress(activity.getString(R.string.please_wait_until_refreshing_data_title),
                    activity.getString(R.string.please_wait_until_refreshing_data), activity.getResources().getDrawable(R.drawable.ic_hourglass));
            // The vehicle id is Base64-encoded with NO_WRAP, so no line break becomes part of the URL.
            final String encodedId = Base64.encodeToString(activity.vehicleId.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            Log.e("encodedId", encodedId);
            // The encoded id is appended to the renew endpoint by UrlBuilder.
            final String url = util.UrlBuilder.buildUrl("https://api.example/api/renew/", encodedId);

            com.android.volley.Request request = new BearerAuthRequest(activity, url,
                    new RenewResponseListener(activity, completed, vehicle, 25),
                    new ResponseErrorHandler(activity, completed, 1), 1);

            // A 50000 ms timeout with one retry and a backoff multiplier of 1.0. Volley grows the
            // timeout by the timeout times the multiplier, so the single retry waits 100000 ms.
            request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(50000, 1, 1.0F));
            // The queue holder receives the application context, not the activity.
            RequestQueueHolder.getInstance(activity.getBaseContext().getApplicationContext()).addToRequestQueue(request);
        } else {
            final com.google.android.material.snackbar.Snackbar snackbar = com.google.android.material.snackbar.Snackbar.make(view, activity.getString(R.string.your_are_offline), com.google.android.material.snackbar.Snackbar.LENGTH_LONG);
            // With a null listener, the action button only dismisses the snackbar.
            snackbar.setAction(activity.getString(R.string.understood), null);
            snackbar.show();
        }
    }
}
