/*
 * Handles clicks on rows of the vehicle and complaint lists, choosing one of three actions by
 * actionKind. Kind 0 asks the user to confirm a vehicle delete and hands the work to
 * VehicleDialogListener. Kind 1 packs a complaint into JSON and sends it with AuthJsonRequest. Any
 * other kind copies an editable complaint into AppSession and opens ViolationEdit. The adapter
 * passed in supplies the context, and for kind 1 also the user id, and is cast to the type each
 * kind expects.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.List;

import com.android.volley.Request;
import com.google.android.material.snackbar.Snackbar;
import callback.RenewResponseListener;
import app.model.Complaint;
import app.model.TextTriple;
import app.model.VehicleInfo;
import app.multiplex.RequestQueueHolder;
import net.selbeto.tpsapplication1.NewsService;
import net.selbeto.tpsapplication1.R;
import net.selbeto.tpsapplication1.ViolationEdit;
import app.response.ResponseHandler;
import session.AppSession;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Click handler for vehicle and violation rows. The action kind is selected by
 * {@code actionKind}; {@code item} and {@code data} hold the references used by
 * that kind.
 */
public final class ViolationClickListener implements View.OnClickListener {
    /** Which row action this listener performs. */
    public final int actionKind;

    /** First captured reference: the row view holder or the complaint. */
    public final Object item;

    /** Second captured reference, depending on the kind. */
    public final Object data;
    /**
     * Cast to MyVehiclesAdapter for kind 0 and to ComplaintsAdapter otherwise; the wrong type
     * throws ClassCastException at click time.
     */
    public final RecyclerView.Adapter owner;

    /**
     * item and data swap roles by kind: kind 1 takes the holder then the complaint, kind 0 the
     * holder then the VehicleInfo, and the default the complaint then a date string.
     */
    public ViolationClickListener(RecyclerView.Adapter owner, Object item, Object data, int actionKind) {
        this.actionKind = actionKind;
        this.owner = owner;
        this.item = item;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        Object data = this.data;
        Object item = this.item;
        RecyclerView.Adapter owner = this.owner;
        switch (actionKind) {
            // Matches any kind other than 0 or 1; being listed first does not change which case a
            // value selects.
            default: {
                ComplaintsAdapter adapter = (ComplaintsAdapter) owner;
                Complaint complaint = (Complaint) item;
                String selectedDate = (String) data;
                // equals is called on postStatus and, below, on complaint.date, so both must be
                // non-null; a null selectedDate only makes the date test fail.
                boolean editable = complaint.postStatus.equals("1");
                Context context = adapter.context;
                // A complaint can be edited only when postStatus is "1" and its date equals the
                // selected date. Otherwise a toast shows and nothing else happens.
                if (!editable || !complaint.date.equals(selectedDate)) {
                    Toast.makeText(context, context.getString(R.string.can_not_edit_violation), Toast.LENGTH_SHORT).show();
                    return;
                }
                String recordId = complaint.id;
                // Complaint fields are copied into AppSession statics before ViolationEdit starts,
                // and attachment is set to null so no earlier attachment stays set.
                AppSession.plateText = complaint.plateNumber;
                AppSession.plateCategory = complaint.plateIssuePlace;
                AppSession.governorateCode = complaint.governorateCode;
                AppSession.selectedDocuments = complaint.charges;
                AppSession.violationKind = complaint.violationKind;
                AppSession.country = complaint.country;
                AppSession.ownerId = complaint.ownerId;
                AppSession.plateType = complaint.plateType;
                AppSession.ownerName = complaint.ownerName;
                AppSession.locationCode = complaint.locationCode;
                AppSession.violationTime = complaint.violationTime;
                AppSession.date = complaint.date;
                AppSession.selectedDate = selectedDate;
                AppSession.recordId = recordId;
                AppSession.attachment = null;
                context.startActivity(new Intent(context, ViolationEdit.class));
                return;
            }
            case 1: {
                ComplaintsAdapter adapter = (ComplaintsAdapter) owner;
                ComplaintViewHolder holder = (ComplaintViewHolder) item;
                Complaint complaint = (Complaint) data;
                // The send button is disabled before the request is built; both response listeners
                // receive the holder.
                holder.sendBtn.setEnabled(false);
                String types = "";
                String amounts = "";
                int index = 0;
                // Headers and footers are joined with commas in list order; for example, charges
                // (A,100) and (B,50) give types A,B and amounts 100,50, and an empty list leaves
                // both empty. charges must hold TextTriple items.
                for (TextTriple violation : (List<TextTriple>) complaint.charges) {
                    if (index > 0) {
                        types = types + "," + violation.header;
                        amounts = amounts + "," + violation.footer;
                    } else {
                        types = violation.header;
                        amounts = violation.footer;
                    }
                    index++;
                }
                JSONObject objectData = new JSONObject();
                try {
                    objectData.put("plat_no", complaint.plateNumber);
                    objectData.put("center_no", complaint.centerNo);
                    objectData.put("plat_issue_place", complaint.plateIssuePlace);
                    objectData.put("governorate_code", complaint.governorateCode);
                    objectData.put("violation_kind", complaint.violationKind);
                    objectData.put("location_code", complaint.locationCode);
                    objectData.put("ViolationTime", complaint.violationTime);
                    objectData.put("date", complaint.date);
                    objectData.put("enter_date", null);
                    objectData.put("user_id", adapter.userId);
                    objectData.put("violation_types", types);
                    objectData.put("violation_amounts", amounts);
                    objectData.put("plat_type", complaint.plateType);
                    objectData.put("country", complaint.country);
                } catch (JSONException e) {
                    // The exception is only printed, so the request is still sent with the keys
                    // put before the failure.
                    e.printStackTrace();
                }
                // The same JSON is both appended to the URL (encoded as a query value) and passed as
                // the request body.
                String url = "https://traffic.example/api/createViolation?data=" + android.net.Uri.encode(objectData.toString());
                // A GET request of kind 3; RenewResponseListener and ResponseHandler both get kind
                // 26, and only the success listener receives the complaint.
                AuthJsonRequest request = new AuthJsonRequest(adapter, Request.Method.GET, url, objectData, new RenewResponseListener(adapter, complaint, holder, 26), new ResponseHandler(adapter, holder, 26), 3);
                // Queued on the application context rather than on the adapter's context.
                RequestQueueHolder.getInstance(adapter.context.getApplicationContext()).add(request);
                Log.e("transmitViolation :", url);
                return;
            }
            // Deletes a vehicle only while sync is enabled: the delete button is disabled and a
            // confirmation dialog opens. When it is off, an offline message shows instead.
            case 0: {
                MyVehiclesAdapter adapter = (MyVehiclesAdapter) owner;
                MyVehicleViewHolder holder = (MyVehicleViewHolder) item;
                VehicleInfo vehicle = (VehicleInfo) data;
                // When sync is off, the delete button is left enabled.
                if (NewsService.syncEnabled) {
                    holder.deleteButton.setEnabled(false);
                    Context context = adapter.context;
                    // Both dialog buttons get the row holder so they can act on the delete button.
                    new AlertDialog.Builder(context).setTitle(context.getString(R.string.confirm) + " \u0627\u0644" + context.getString(R.string.delete)).setMessage(context.getString(R.string.delete_message)).setIcon(R.drawable.ic_delete).setPositiveButton(context.getString(R.string.ok), new VehicleDialogListener(adapter, vehicle, holder, 1)).setNegativeButton(context.getString(R.string.no), new EditVehicleDialogListener(adapter, 1, holder)).show();
                    return;
                }
                Context activity = adapter.activity;
                // The Snackbar is attached to the clicked view and lasts LENGTH_LONG; its action
                // is set with no click listener.
                Snackbar snackbar = Snackbar.make(view, activity.getString(R.string.your_are_offline), Snackbar.LENGTH_LONG);
                snackbar.setAction(activity.getString(R.string.understood), null);
                snackbar.show();
                return;
            }
        }
    }
}
