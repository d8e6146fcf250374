/*
 * Turns the server's vehicles reply into local state and into the list shown on screen, and
 * reports failures of the same request. A successful reply updates saved texts and the post-office
 * delivery flag, replaces the post_office_branches table when branches arrive, and builds one
 * VehicleInfo per vehicle object. Each VehicleInfo also takes licence-request details from a
 * second array at the same position. The resulting list is stored in the activity's violations
 * field and bound to its recycler through a new MyVehiclesAdapter. Errors hide the progress
 * indicator, offer a login dialog on 401 and otherwise only log the body.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.Objects;

import net.selbeto.tpsapplication1.MyVehiclesActivity;
import net.selbeto.tpsapplication1.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.NetworkResponse;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import app.database.TrafficDatabaseHelper;
import app.model.VehicleInfo;

public final class MyVehiclesResponseListener implements Listener, ErrorListener {

    /**
     * The activity whose progress indicator, licenseEditor, apiHelper, violations list and
     * recycler this listener reads and writes.
     */
    public final MyVehiclesActivity activity;

    public MyVehiclesResponseListener(final MyVehiclesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(final Object o) {
        // The request must deliver a JSONObject; the opt getters below return null, empty or false
        // for absent keys instead of throwing.
        final JSONObject response = (JSONObject) o;

        this.activity.hideProgress();
        final Date now = Calendar.getInstance().getTime();
        this.activity.dateFormat.format(now);

        final JSONArray post_office_branches = response.optJSONArray("postofficebranch");

        final JSONObject procedure = response.optJSONObject("procedure");
        final JSONObject condition = response.optJSONObject("condition");

        // Each text is saved only when its object is present, so a reply without procedure or
        // condition keeps the previously saved value.
        if (procedure != null) {
            final String procedureContent = procedure.optString("content");
            this.activity.licenseEditor.putString("VehicleLicProceduresApp", procedureContent);
            this.activity.licenseEditor.apply();
        }
        if (condition != null) {
            final String conditionContent = condition.optString("content");
            this.activity.licenseEditor.putString("VehicleLicConditionsApp", conditionContent);
            this.activity.licenseEditor.apply();
        }

        final boolean isPostOfficeDelivery = response.optBoolean("isPostOfficeDelivery");

        // Stored on every reply, so a later false clears an earlier true.
        activity.licenseEditor.putBoolean("isPostOfficeDelivery", isPostOfficeDelivery);
        activity.licenseEditor.apply();

        // One ContentValues object is reused for every branch; it stays correct only because each
        // pass puts all five columns again before inserting.
        final ContentValues values = new ContentValues();

        if (post_office_branches != null) {
            // Old rows are deleted only when at least one branch arrives, so an empty or missing
            // array keeps the previous table contents.
            if (post_office_branches.length() > 0) {
                final TrafficDatabaseHelper helper = this.activity.apiHelper;
                Objects.requireNonNull(helper);
                helper.deleteAllRows("post_office_branches");
            }

            for (int branchIndex = 0; branchIndex < post_office_branches.length(); ++branchIndex) {
                final JSONObject branch = post_office_branches.optJSONObject(branchIndex);
                if (branch != null) {
                    // Each database column name doubles as the JSON key read from the branch
                    // object, so the helper's column names must match the server's field names.
                    final String idColumn = this.activity.apiHelper.colCardTypeId;
                    values.put(idColumn, branch.optInt(idColumn));
                    final String codeColumn = this.activity.apiHelper.bpointCodeColumn;
                    values.put(codeColumn, branch.optString(codeColumn));

                    final String governorateColumn = this.activity.apiHelper.branchGovernorateColumn;
                    values.put(governorateColumn, branch.optString(governorateColumn));
                    final String activeColumn = this.activity.apiHelper.isActiveColumn;
                    values.put(activeColumn, branch.optString(activeColumn));
                    final String flagColumn = this.activity.apiHelper.activeFlagColumn;
                    values.put(flagColumn, branch.optString(flagColumn));
                    final TrafficDatabaseHelper helper = this.activity.apiHelper;
                    Objects.requireNonNull(helper);
                    helper.insertRow("post_office_branches", values);
                }
            }
        }

        // A fresh list is built for each reply, so vehicles from an earlier load are not kept.
        activity.violations = new ArrayList<>();
        final JSONArray vehicleArray = response.optJSONArray("vehicles");
        // Matched to vehicles by position: element i of this array describes vehicle i of
        // vehicleArray.
        JSONArray licenceArray = response.optJSONArray("vehiclesLicences");
        if (vehicleArray != null) {
            final int count = vehicleArray.length();

            for (int index = 0; index < count; ++index) {
                final VehicleInfo vehicle = new VehicleInfo();
                final JSONObject item = vehicleArray.optJSONObject(index);
                // A non-object entry is skipped entirely and adds nothing to the list.
                if (item != null) {
                    vehicle.id = item.optString("id");
                    item.optString("user_id");
                    vehicle.plateNo = item.optString("tfldPlatNo");
                    vehicle.plateTypeCode = item.optString("tfldPlatTypeCode");
                    final String plateTypeName = this.activity.apiHelper.getPlatTypeName(item.optString("tfldPlatTypeCode"));
                    vehicle.plateTypeName = plateTypeName;
                    vehicle.plateIssuePlaceCode = item.optString("tfldPlatIssuePlaceCode");
                    vehicle.plateCountryCode = item.optString("tfldPlatCountryCode");
                    vehicle.licenseNo = item.optString("tfldLicenseNo");
                    vehicle.cardTypeId = item.optString("cardType_id");
                    vehicle.approved = item.optString("approved");
                    vehicle.rejected = item.optString("rejected");
                    item.optString("reason");
                    item.optString("isDeleted");
                    // A non-empty personal_id is trimmed, so " 123 " becomes "123"; an empty one
                    // is stored as is.
                    final boolean personalIdEmpty = item.optString("personal_id").equals("");
                    String personalId = item.optString("personal_id");
                    if (!personalIdEmpty) {
                        personalId = personalId.trim();
                    }

                    vehicle.personalId = personalId;
                    vehicle.mobile = item.optString("vmobile");
                    final JSONObject person = item.optJSONObject("person");
                    // This citizen number is only provisional; a licence owner found further down
                    // overwrites it.
                    if (person != null) {
                        String citizenNo = person.optString("tfldCitizenNo");
                        person.optString("tfldPTCPhoneNo1");
                        person.optString("tfldPTCPhoneNo2");
                        if (citizenNo != null) {
                            vehicle.citizenNo = citizenNo;
                        } else {
                            vehicle.citizenNo = "null";
                        }
                    }

                    final JSONObject vehicleJson = item.optJSONObject("vehicle");
                    if (vehicleJson != null) {
                        final JSONObject license = vehicleJson.optJSONObject("vehicle_license");
                        final String personSerialKind = vehicleJson.optString("tfldPersonSerialKind");
                        // Owner type is resolved in two steps: tfldPersonSerialKind first, then
                        // the licence's tfldOwnerType when it is non-empty. For example "A" then
                        // "B" gives "B", while "A" then "" keeps "A".
                        if (!"".equals(personSerialKind)) {
                            vehicle.ownerType = personSerialKind;
                        }

                        final String ownerType;
                        if (license != null) {
                            ownerType = license.optString("tfldOwnerType");
                            if (!"".equals(ownerType)) {
                                vehicle.ownerType = ownerType;
                            }

                            final JSONObject owner = license.optJSONObject("person");
                            final JSONObject company = license.optJSONObject("company");
                            if (company != null) {
                                vehicle.company = company;
                            }

                            if (owner != null) {
                                final String ownerCitizenNo = owner.optString("tfldCitizenNo");
                                if (ownerCitizenNo != null) {
                                    vehicle.citizenNo = ownerCitizenNo;
                                } else {
                                    vehicle.citizenNo = "null";
                                }
                            }

                            final JSONObject order = license.optJSONObject("order");
                            if (order != null) {
                                vehicle.order = order;
                            } else {
                                vehicle.order = null;
                            }

                            final JSONObject current_req = license.optJSONObject("current_req");
                            if (current_req != null) {
                                vehicle.currentRequest = current_req;
                            } else {
                                vehicle.currentRequest = null;
                            }
                        } else {
                            vehicle.order = null;
                            vehicle.currentRequest = null;
                        }
                    }

                    // The licence-request flags and the days, months and years counts are copied
                    // only when vehicle_lic_req exists; otherwise they keep VehicleInfo's initial
                    // values.
                    if (licenceArray != null) {
                        final JSONObject vehicles = licenceArray.optJSONObject(index);
                        if (vehicles != null) {
                            vehicles.optString("vehicle_id");
                            final JSONObject licenceRequest = vehicles.optJSONObject("vehicle_lic_req");
                            if (licenceRequest != null) {
                                final boolean canRenew = licenceRequest.optBoolean("canRenew");
                                final boolean canEdit = licenceRequest.optBoolean("canEdit");
                                licenceRequest.optBoolean("canShow");
                                final int days = licenceRequest.optInt("days");
                                final int months = licenceRequest.optInt("months");
                                final int years = licenceRequest.optInt("years");

                                vehicle.canRenew = canRenew;
                                vehicle.canEdit = canEdit;
                                vehicle.days = days;
                                vehicle.months = months;
                                vehicle.years = years;
                            }

                            vehicles.optInt("progress");
                            vehicles.optInt("index");
                            vehicles.optString("operationBranch");
                            vehicles.optString("operationType");
                            vehicles.optString("operationStage");
                        }
                    }

                    // Appended, so a skipped non-object item leaves no gap before later vehicles.
                    activity.violations.add(vehicle);
                }
            }
        }

        // The adapter is rebuilt and reattached on every successful reply, with the activity
        // passed for two of its parameters.
        final MyVehiclesAdapter adapter = new MyVehiclesAdapter(this.activity, this.activity, this.activity.violations);
        this.activity.violationRecycler.setAdapter(adapter);
    }

    @Override
    public final void onErrorResponse(final VolleyError volleyError) {

        final NetworkResponse response = volleyError.networkResponse;
        final MyVehiclesActivity activity = this.activity;
        // The progress indicator is hidden first; with no network response nothing else happens.
        activity.hideProgress();
        if (response != null) {
            String contentType = "";
            final byte[] data = response.data;
            final int statusCode = response.statusCode;
            final Map headers = response.headers;
            // A null or empty header map leaves contentType empty, which sends the body to the raw
            // log below.
            if (headers != null && headers.size() > 0) {
                if (headers.containsKey("Content-Type")) {
                    contentType = (String) headers.get("Content-Type");
                }
            }

            if (data != null) {
                final String body = new String(data);
                // A 401 shows the session-timeout dialog, whose two buttons use
                // LogoutDialogListener2 with codes 3 and 2; the body is still logged afterwards.
                if (statusCode == 401) {
                    AlertDialog dialog = (new AlertDialog.Builder(activity)).setTitle(activity.getString(R.string.session_timeout))
                            .setMessage(activity.getString(R.string.session_timeout_msg)).setIcon(R.drawable.ic_error)
                            .setPositiveButton(activity.getString(R.string.login_now), new LogoutDialogListener2(activity, 3)).setNegativeButton(activity.getString(R.string.login_later), new LogoutDialogListener2(activity, 2)).create();
                    dialog.show();
                }

                Objects.requireNonNull(contentType);
                // A JSON body is logged with its status and message. getString throws when message
                // is absent, and that exception is only printed. Any other body is logged raw.
                if (contentType.contains("application/json")) {
                    try {
                        JSONObject json = new JSONObject(body);
                        final String message = json.getString("message");
                        Log.d("net.selbeto.tpsapplication1.MyVehiclesActivity", "errorCode: " + statusCode + " Error: " + message);
                    } catch (JSONException e) {

                        e.printStackTrace();
                    }
                } else {
                    Log.d("net.selbeto.tpsapplication1.MyVehiclesActivity", body);
                }
            }
        }
    }
}
