/*
 * Handles a dialog button for two vehicle actions, adding a vehicle or deleting one, and picks the
 * action by actionKind. Kind 0 copies the AddMyVehicle form into ViewFinder static fields, shows a
 * progress dialog and posts the add request. Every other kind shows progress and posts a delete
 * request for the Base64-encoded VehicleInfo id. Both requests are queued through
 * RequestQueueHolder, and their callbacks receive the button, adapter, row holder or flag array
 * they need.
 */
package app.ui;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import callback.RenewResponseListener;
import l6.AppLogger;
import app.model.VehicleInfo;
import app.multiplex.RequestQueueHolder;
import net.selbeto.tpsapplication1.AddMyVehicle;
import net.selbeto.tpsapplication1.MyVehiclesActivity;
import net.selbeto.tpsapplication1.R;
import app.response.ResponseHandler;
import session.ViewFinder;
import util.UrlBuilder;

/**
 * Dialog button handler for vehicle actions. The action kind is selected by
 * {@code actionKind}; the three reference fields hold what that kind needs.
 */
public final class VehicleDialogListener implements DialogInterface.OnClickListener {
    /** Which dialog action this listener performs. */
    public final int actionKind;

    /** First captured reference: the activity or the adapter. */
    public final Object dialogContext;

    /** Second captured reference, depending on the kind. */
    public final Object payload;

    /** Third captured reference: the triggering view or row holder. */
    public final Object view;

    /**
     * Arguments must fit the kind: kind 0 needs an AddMyVehicle, a String and a View, and other
     * kinds need a MyVehiclesAdapter, a VehicleInfo and a MyVehicleViewHolder; otherwise the casts
     * in onClick throw ClassCastException.
     */
    public VehicleDialogListener(Object dialogContext, Object payload, Object view, int actionKind) {
        this.actionKind = actionKind;
        this.dialogContext = dialogContext;
        this.payload = payload;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Object view = this.view;
        Object payload = this.payload;
        Object dialogContext = this.dialogContext;
        switch (actionKind) {
            case 0: {
                // One Calendar reading feeds both the day-only format and the date-time format.
                Calendar calendar = Calendar.getInstance();
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                DateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String date = AppLogger.encode(format.format(calendar.getTime()));
                AppLogger.encode(timeFormat.format(calendar.getTime()));
                AddMyVehicle activity = (AddMyVehicle) dialogContext;
                // Form values are copied into ViewFinder statics through AppLogger.encode; payload
                // is stored as given, and the two flags and errorText get fixed strings.
                ViewFinder.plateNumber = AppLogger.encode(activity.plateNumber);
                ViewFinder.plateFlag = AppLogger.encode(activity.plateFlag);
                ViewFinder.countryId = AppLogger.encode(activity.countryId);
                ViewFinder.platTypeId = AppLogger.encode(activity.platTypeId);
                ViewFinder.licenceTypeId = AppLogger.encode(activity.licenceTypeId);
                ViewFinder.payload = (String) payload;
                // The owner number and mobile are read from the edit texts at click time, not from
                // saved fields.
                ViewFinder.ownerNationalNo = AppLogger.encode(activity.ownerNationalNoEt.getText().toString());
                ViewFinder.date = AppLogger.encode(date);
                ViewFinder.pendingFlag = "0";
                ViewFinder.syncFlag = "0";
                ViewFinder.userId = AppLogger.encode(activity.userId);
                ViewFinder.ownerMobile = AppLogger.encode(activity.ownerMobileEt.getText().toString());
                ViewFinder.errorText = "null";
                View button = (View) view;
                String title = activity.getString(R.string.registering_a_car_title);
                String message = activity.getString(R.string.registering_a_car);
                Drawable icon = activity.getResources().getDrawable(R.drawable.ic_hourglass);
                // The progress dialog's hide button gets DialogButtonListener kind 1, and the
                // dialog is shown before the request is queued.
                activity.progressDialog.setMessage(message);
                activity.progressDialog.setTitle(title);
                activity.progressDialog.setIcon(icon);
                activity.progressDialog.setButton(activity.getString(R.string.hide), new DialogButtonListener(1));
                activity.progressDialog.show();
                // The pressed view stays disabled when onClick returns; both AddVehicleCallback
                // instances receive it.
                button.setEnabled(false);
                String url = "https://traffic.example/api/vehicles";
                // The same AddVehicleCallback class serves as both the success listener and the
                // error listener, each built with the activity and the button; the request kind is
                // 1.
                Request request = new ApiRequest(activity, Request.Method.POST, url, new AddVehicleCallback(activity, button), new AddVehicleCallback(activity, button), 1);
                // Volley waits 5000 ms on the first try and retries up to 2 times, growing the
                // timeout by the timeout times 2 each time, so 15000 ms and then 45000 ms.
                request.setRetryPolicy(new DefaultRetryPolicy(5000, 2, 2.0F));
                RequestQueueHolder.getInstance(activity).add(request);
                Log.e("TAG", url);
                // The confirmation dialog is dismissed only after the request is queued.
                dialog.dismiss();
                return;
            }
            default: {
                MyVehiclesAdapter adapter = (MyVehiclesAdapter) dialogContext;
                String id = ((VehicleInfo) payload).id;
                MyVehicleViewHolder holder = (MyVehicleViewHolder) view;
                // A one-element array, so the response listeners given it can write the flag that
                // the check below reads.
                boolean[] deleted = {false};
                MyVehiclesActivity activity = adapter.activity;
                String title = activity.getString(R.string.please_wait_until_delete_data_title);
                String message = activity.getString(R.string.please_wait_until_delete_data);
                Drawable icon = activity.getResources().getDrawable(R.drawable.ic_hourglass);
                activity.showProgress(title, message, icon);
                // NO_WRAP: "12" encodes to "MTI=" with no line break after it.
                String encodedId = Base64.encodeToString(id.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
                Log.e("encodedId", encodedId);
                String url = UrlBuilder.buildUrl("https://traffic.example/api/vehicles/", encodedId);
                // The success listener gets the row holder and the flag with kind 24, the error
                // handler gets the flag with kind 22, and the request itself has kind 9.
                ApiRequest request = new ApiRequest(adapter, Request.Method.POST, url, new RenewResponseListener(adapter, holder, deleted, 24), new ResponseHandler(adapter, deleted, 22), 9);
                // Queued on the adapter's context, where the add path uses the activity.
                RequestQueueHolder.getInstance(adapter.context).add(request);
                // The row is removed only if deleted[0] is true when this line runs: the delete
                // button is re-enabled, the entry is removed from vehicles, and the adapter is
                // notified of the position.
                if (deleted[0]) {
                    holder.deleteButton.setEnabled(true);
                    adapter.vehicles.remove(holder.getAdapterPosition());
                    int position = holder.getAdapterPosition();
                    adapter.notifyItemRemoved(position);
                }
                return;
            }
        }
    }
}
