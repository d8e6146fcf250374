/*
 * Reacts to taps on a vehicle row, with mode deciding the action. It only shows an offline
 * snackbar while NewsService.syncEnabled is false. Otherwise mode 0 opens ShowMyVehicleActivity
 * for vehicleId. Any other mode shows the activity's progress and queues an authorized Volley
 * request for that vehicle, whose result goes to a ResponseHandler and whose failures go to a
 * VehicleErrorListener.
 */
package app.ui;

import com.google.android.material.snackbar.Snackbar;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import java.nio.charset.StandardCharsets;

import app.multiplex.RequestQueueHolder;
import app.response.ResponseHandler;
import net.selbeto.tpsapplication1.MyVehiclesActivity;
import net.selbeto.tpsapplication1.NewsService;
import net.selbeto.tpsapplication1.R;
import net.selbeto.tpsapplication1.ShowMyVehicleActivity;

public final class VehicleClickListener implements View.OnClickListener {
    public final MyVehiclesAdapter holder;
    public final String vehicleId;
    /**
     * 0 opens the vehicle screen; any other value requests the vehicle's data from the server.
     */
    public final int mode;

    public VehicleClickListener(MyVehiclesAdapter holder, String vehicleId, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.vehicleId = vehicleId;
    }
    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0  -> {
                if (NewsService.syncEnabled) {
                    Intent editMyVehicleIntent = new Intent(holder.activity, ShowMyVehicleActivity.class);
                    // The id travels under the "vehicleId" key, so the receiving activity must
                    // read that key.
                    editMyVehicleIntent.putExtra("vehicleId", vehicleId);
                    holder.activity.startActivity(editMyVehicleIntent);
                } else {
                    Snackbar snackbar = Snackbar.make(v, holder.activity.getString(R.string.your_are_offline), Snackbar.LENGTH_LONG);
                    snackbar.setAction(holder.activity.getString(R.string.understood), null);
                    snackbar.show();
                }
            }
            default -> {
                if (NewsService.syncEnabled) {
                    int DEFAULT_FLAG = MyVehiclesActivity.DEFAULT_FLAG;
                    // Shared between the response and error listeners
                    boolean[] finished = {false};
                    String title = holder.activity.getString(R.string.please_wait_until_refreshing_data_title);
                    String msg = holder.activity.getString(R.string.please_wait_until_refreshing_data);
                    Drawable drawable = holder.activity.getResources().getDrawable(R.drawable.ic_hourglass);
                    holder.activity.showProgress(title,msg,drawable);
                    // NO_WRAP: no line break ends up in the URL.
                    String encoded = Base64.encodeToString(vehicleId.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
                    Log.e("encodedId",encoded);
                    String url = "https://traffic-portal.example/api/vehicles/" + encoded;
                    // The finished array is the only state the response and error listeners share;
                    // the 21 and the two 0 arguments are passed through as given.
                    com.android.volley.Request req = new AuthorizedRequest(
                            holder.activity,
                            url,
                            new ResponseHandler(holder.activity, finished, 21),
                            new VehicleErrorListener(holder.activity, finished, 0),
                            0
                    );
                    // One retry with multiplier 1.0: the first attempt waits 50000 ms and the
                    // retry 100000 ms, since Volley adds the timeout times the multiplier.
                    req.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(50000, 1, 1.0F));
                    // The queue is fetched with the application context rather than the activity
                    // itself.
                    RequestQueueHolder.get(holder.activity.getBaseContext().getApplicationContext()).add(req);
                } else {
                    // Same offline notice as mode 0, so no request is queued while sync is
                    // disabled.
                    Snackbar snackbar = Snackbar.make(v, holder.activity.getString(R.string.your_are_offline), Snackbar.LENGTH_LONG);
                    snackbar.setAction(holder.activity.getString(R.string.understood), null);
                    snackbar.show();
                }
            }
        }
    }
}
