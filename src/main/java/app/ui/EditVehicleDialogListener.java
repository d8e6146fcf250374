/*
 * Handles the buttons of the vehicle-editing dialogs, with the constructor's mode choosing one of
 * three actions. Mode 0 takes the composed plate and id from the EditMyVehicle activity in target
 * and shows that activity's progress dialog. It then disables the triggering view and queues a
 * Volley POST whose success and error both go to EditVehicleResponseListener. Mode 1 only restores
 * a holder's delete button, and any other mode adds a done button to a prepared builder and shows
 * it. Each branch casts payload to a different type, so callers must pair mode and payload to
 * match.
 */
package app.ui;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import session.ViewFinder;
import app.multiplex.RequestQueueHolder;
import l6.AppLogger;
import net.selbeto.tpsapplication1.EditMyVehicle;
import net.selbeto.tpsapplication1.R;

public final class EditVehicleDialogListener implements DialogInterface.OnClickListener {

    /**
     * Branch selector: 0 sends the edit, 1 undoes a delete prompt, any other value shows the
     * builder held in payload.
     */
    public final int mode;
    public final Object target;
    /**
     * Holds a View in mode 0, a MyVehicleViewHolder in mode 1 and an AlertDialog.Builder
     * otherwise; a mismatch fails with ClassCastException when the button is clicked.
     */
    public final Object payload;

    public EditVehicleDialogListener(Object target, int mode, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0  -> {
                Calendar c = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                AppLogger.encode(df.format(c.getTime()));
                AppLogger.encode(df2.format(c.getTime()));

                EditMyVehicle activity = (EditMyVehicle) target;
                // The composed plate passes through AppLogger.encode and is stored in the shared
                // ViewFinder.plateCode before the request starts.
                ViewFinder.plateCode = AppLogger.encode(activity.composedPlate);
                View finalView = (View) payload;

                // This id becomes the last URL path segment after Base64 encoding below; for
                // example "12" becomes "MTI=".
                String vehicleId  = activity.vehicleId;
                String title   = activity.getString(R.string.edit_my_vehicle);
                String message = activity.getString(R.string.editing_a_car);

                Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_hourglass);

                activity.progressDialog.setMessage(message);
                activity.progressDialog.setTitle(title);
                activity.progressDialog.setIcon(drawable);
                activity.progressDialog.setButton(activity.getString(R.string.hide), new CancelClickListener(1));
                activity.progressDialog.show();

                // NO_WRAP: no line break is added, so none becomes part of the URL path.
                String encoded = Base64.encodeToString(vehicleId.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
                Log.e("encodedId", encoded);

                // Blocks a second tap while the request is pending; the same view is handed to
                // both response listeners.
                finalView.setEnabled(false);

                String url = "https://traffic-portal.example/api/vehicles/" + encoded;

                com.android.volley.Request req = new ApiRequest(
                        activity,
                        com.android.volley.Request.Method.POST,
                        url,
                        new EditVehicleResponseListener(activity, finalView),
                        new EditVehicleResponseListener(activity,  finalView),
                        4
                );

                // Volley grows the timeout by the multiplier on each retry: 5000 ms, then 15000
                // ms, then 45000 ms, for at most three attempts.
                req.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(5000, 2, 2.0F));

                RequestQueueHolder.get(activity).add(req);
                Log.e("TAG", url);

                dialog.dismiss();
            }
            case 1  -> {
                // Only re-enables the delete button and cancels the dialog; no request is made.
                MyVehicleViewHolder holder = (MyVehicleViewHolder) payload;
                holder.deleteButton.setEnabled(true);
                dialog.cancel();
            }
            default -> {
                androidx.appcompat.app.AlertDialog.Builder builder = (androidx.appcompat.app.AlertDialog.Builder) payload;
                // The done button is wired to a VehicleDialogClickListener built with 14 and this
                // listener instance.
                builder.setPositiveButton(R.string.done, new VehicleDialogClickListener(14, this));
                builder.create().show();
            }
        }
    }
}
