/*
 * Sends one Volley success callback down one of several branches chosen by kind, so the types of
 * owner, data and extra change with it. Each branch first clears the waiting state (hides the
 * progress view and, for fees and delete, sets a shared one-element flag to true) and then applies
 * the reply. The fee branches parse a String body; the send branch expects a JSONObject.
 */
package callback;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import app.model.Complaint;
import app.model.Vehicle;
import app.ui.ComplaintViewHolder;
import app.ui.ComplaintsAdapter;
import app.ui.MyVehiclesAdapter;
import app.ui.MyVehicleViewHolder;
import net.selbeto.tpsapplication1.MyVehiclesActivity;
import net.selbeto.tpsapplication1.R;
import net.selbeto.tpsapplication1.ShowMyVehicleActivity;
import net.selbeto.tpsapplication1.VehicleLicenseRenewActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Success listener of several vehicle and violation requests, picked by kind:
 * 23 = renewal fees of a vehicle asked from the vehicle list (MyVehiclesActivity, flag, Vehicle),
 * 25 = the same asked from ShowMyVehicleActivity (activity, flag, Vehicle); both open the renewal
 * wizard with the reply's fee list ("liceInfo"), "totalFees", "discount" and "feesKey";
 * 24 = a vehicle deleted (MyVehiclesAdapter, row holder, flag): the row leaves the list;
 * 26 = a stored violation document sent (ComplaintsAdapter, Complaint, ComplaintViewHolder): the
 * reply's "violationDocumentRefId" is stored with the document, which is marked as sent.
 */
public final class RenewResponseListener implements Response.Listener {
    public final Object owner;
    public final Object data;
    public final Object extra;
    public final int kind;

    public RenewResponseListener(Object owner, Object data, Object extra, int kind) {
        this.owner = owner;
        this.data = data;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public void onResponse(Object response) {
        switch (kind) {
            case 23:
            case 25: {
                ((boolean[]) data)[0] = true;
                // Both screens have a hideProgress method, but on different classes, so the cast
                // depends on kind.
                if (kind == 23) {
                    ((MyVehiclesActivity) owner).hideProgress();
                } else {
                    ((ShowMyVehicleActivity) owner).hideProgress();
                }
                Activity activity = (Activity) owner;
                try {
                    // If the "liceInfo" array is missing, this throws and is only logged, so no
                    // wizard opens; missing totals are read as 0.
                    JSONObject reply = new JSONObject((String) response);
                    // The wizard reads its input from these static fields, so all of them must be
                    // set before startActivity; a later reply overwrites them.
                    VehicleLicenseRenewActivity.licenseJson = reply.getJSONArray("liceInfo");
                    VehicleLicenseRenewActivity.totalFees = reply.optInt("totalFees");
                    VehicleLicenseRenewActivity.discount = reply.optInt("discount");
                    VehicleLicenseRenewActivity.feesKeySuffix = reply.optString("feesKey");
                    VehicleLicenseRenewActivity.vehicleLicense = (Vehicle) extra;
                    activity.startActivity(new Intent(activity, VehicleLicenseRenewActivity.class));
                } catch (JSONException e) {
                    Log.e("renewInfo", e.toString());
                }
                return;
            }
            case 24: {
                MyVehiclesAdapter adapter = (MyVehiclesAdapter) owner;
                MyVehicleViewHolder holder = (MyVehicleViewHolder) data;
                ((boolean[]) extra)[0] = true;
                adapter.activity.hideProgress();
                holder.deleteButton.setEnabled(true);
                // The position is read now, when the reply arrives, so rows removed earlier are
                // already accounted for; it is -1 when the holder is no longer bound to an item.
                int position = holder.getAdapterPosition();
                adapter.vehicles.remove(position);
                adapter.notifyItemRemoved(position);
                Toast.makeText(adapter.context, R.string.deleted_successfully, Toast.LENGTH_SHORT).show();
                return;
            }
            default: {
                ComplaintsAdapter adapter = (ComplaintsAdapter) owner;
                Complaint complaint = (Complaint) data;
                ComplaintViewHolder holder = (ComplaintViewHolder) extra;
                try {
                    // A reply without this key throws here, so neither column changes and the only
                    // result is a log line.
                    String refId = ((JSONObject) response).getString("violationDocumentRefId");
                    adapter.dbHelper.updateRecord("tblviolationdocument", adapter.dbHelper.documentIdColumn, complaint.id,
                            adapter.dbHelper.recordIdColumn, refId);
                    // The reference id is already stored at this point; the row shows it and the
                    // toast appears only if marking the document as sent also succeeds.
                    if (adapter.dbHelper.updateRecord("tblviolationdocument", adapter.dbHelper.documentIdColumn, complaint.id,
                            adapter.dbHelper.isSentColumn, "1")) {
                        holder.refIdTv.setText(refId);
                        Toast.makeText(adapter.context, adapter.context.getString(R.string.violation_sent_successfully) + refId,
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    Log.e("transmitViolation", e.toString());
                }
            }
        }
    }
}
