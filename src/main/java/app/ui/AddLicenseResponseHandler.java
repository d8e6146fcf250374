/*
 * Turns the server's reply to an add-license request into local state and user feedback for
 * AddMyDrivingLicenseActivity, reading its saveButton, progressDialog, prefsEditor and dbHelper
 * through the one stored activity reference. Volley calls onResponse with the body string or
 * onErrorResponse with the failure, and both reset the save button and progress dialog before any
 * parsing. The success path parses the JSON once and writes the procedure and condition texts and
 * the raw body to preferences. It then inserts rows into tblMyDrivingLicense, tblDrivingLicense
 * and tblPersons when their source objects are present, and shows a confirmation dialog. The error
 * path picks a dialog from the status code, the Content-Type header and the body.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.util.Log;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.NetworkResponse;
import com.android.volley.Response.Listener;

import java.util.Objects;

import net.selbeto.tpsapplication1.AddMyDrivingLicenseActivity;
import net.selbeto.tpsapplication1.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the HTTP or network response received from a request to add a driving license.
 * Implements {@link Listener} for successful operations and {@link ErrorListener} for failures.
 */
public final class AddLicenseResponseHandler implements Listener, ErrorListener {
    /**
     * Reference to the {@link AddMyDrivingLicenseActivity} that initiated the request.
     * Used for UI updates, resources, and database access.
     */
    public final AddMyDrivingLicenseActivity activity;

    /**
     * Constructs a new {@code AddLicenseResponseHandler} with the given activity context.
     *
     * @param activity The {@link AddMyDrivingLicenseActivity} that initiated the request.
     */
    public AddLicenseResponseHandler(AddMyDrivingLicenseActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when a successful response is received from the server.
     * Parses JSON, updates the database, and shows a success dialog.
     *
     * @param response Response object from the HTTP request cast to String (JSON)
     */
    @Override
    public final void onResponse(Object response) {
        // The request must deliver a String body; any other type throws ClassCastException here,
        // before the save button or progress dialog is reset.
        String jsonResp = (String) response;
        // Re-enabled before parsing so the user can submit again however parsing ends.
        activity.saveButton.setEnabled(true);
        if (activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();

        // The whole raw body goes to logcat at error level under the tag "TAG".
        Log.e("TAG", jsonResp);

        // Each table gets its own ContentValues; licValues collects columns from both
        // licenseClassType and data for the single tblDrivingLicense insert.
        ContentValues values = new ContentValues();
        ContentValues licValues = new ContentValues();
        ContentValues pesValues = new ContentValues();

        try {
            // Of the org.json calls in this block, only this constructor can throw JSONException.
            // Every later lookup uses opt methods, which return "", false or null for a missing
            // key instead of throwing, so a body of {} parses, skips every insert and still
            // reaches the success dialog.
            JSONObject jsonRootObject = new JSONObject(jsonResp);
            // A missing "message" key gives an empty string, so the success dialog then has no
            // body text.
            String message = jsonRootObject.optString("message");
            JSONObject myLicense = jsonRootObject.optJSONObject("myLicense");
            JSONObject data = jsonRootObject.optJSONObject("data");
            // Blood type is read from the root object, not from the person object, and is written
            // only into the tblPersons row.
            String bloodType = jsonRootObject.optString("personBloodType");
            JSONObject licenseClass_type = jsonRootObject.optJSONObject("licenseClassType");
            JSONObject procedure = jsonRootObject.optJSONObject("procedure");
            JSONObject condition = jsonRootObject.optJSONObject("condition");

            // Each preference key is written only when its object is present; otherwise the value
            // from an earlier response stays. apply() saves asynchronously.
            if (procedure != null) {
                String DriverLicProceduresApp = procedure.optString("content");
                activity.prefsEditor.putString("DriverLicProceduresApp", DriverLicProceduresApp);
                activity.prefsEditor.apply();
            }
            if (condition != null) {
                String DriverLicConditionsApp = condition.optString("content");
                activity.prefsEditor.putString("DriverLicConditionsApp", DriverLicConditionsApp);
                activity.prefsEditor.apply();
            }

            // The dbHelper column names double as JSON keys, so changing a column constant changes
            // both which field is read and where it is stored.
            if (myLicense != null) {
                values.put(activity.dbHelper.colCardTypeId, myLicense.optString(activity.dbHelper.colCardTypeId));
                values.put(activity.dbHelper.licenseHolderFatherColumn, myLicense.optString(activity.dbHelper.licenseHolderFatherColumn));
                values.put(activity.dbHelper.licenseHolderNameColumn, myLicense.optString(activity.dbHelper.licenseHolderNameColumn));
                values.put(activity.dbHelper.idCardColumn, myLicense.optString(activity.dbHelper.idCardColumn));
                values.put(activity.dbHelper.licRegistrationCenterColumn, myLicense.optString(activity.dbHelper.licRegistrationCenterColumn));
                values.put(activity.dbHelper.licenseNoValueColumn, myLicense.optString(activity.dbHelper.licenseNoValueColumn));
                // The record id column takes the value read with the colCardTypeId key, the same
                // value stored in the card type column above.
                values.put(activity.dbHelper.recordIdColumn, myLicense.optString(activity.dbHelper.colCardTypeId));
                // A missing approval field is stored as false, and isSent is set to "1" for the
                // row inserted here.
                values.put(activity.dbHelper.approvedAltColumn, myLicense.optBoolean(activity.dbHelper.approvedAltColumn));
                values.put(activity.dbHelper.isSentColumn, "1");
                activity.dbHelper.insertRecord("tblMyDrivingLicense", values);
            }

            // These columns are read with fixed tfld keys rather than column names. They are
            // inserted only together with the data block below, so when data is absent the
            // class-type values are collected but never written.
            if (licenseClass_type != null) {
                licValues.put(activity.dbHelper.licClassTypeSymbolArColumn, licenseClass_type.optString("tfldASymbol"));
                licValues.put(activity.dbHelper.licClassTypeSymbolEnColumn, licenseClass_type.optString("tfldLSymbol"));
                licValues.put(activity.dbHelper.licClassTypeArColumn, licenseClass_type.optString("tfldClassName"));
                licValues.put(activity.dbHelper.licClassTypeEnColumn, licenseClass_type.optString("tfldClassName_E"));
            }

            // The one tblDrivingLicense insert happens at the end of this block and carries any
            // class-type columns gathered above.
            if (data != null) {
                licValues.put(activity.dbHelper.drivingLicenseIdColumn, data.optString(activity.dbHelper.drivingLicenseIdColumn));
                licValues.put(activity.dbHelper.drivingLicenseBloodColumn, data.optString(activity.dbHelper.drivingLicenseBloodColumn));
                licValues.put(activity.dbHelper.renewRequestIdColumn, data.optString(activity.dbHelper.renewRequestIdColumn));
                licValues.put(activity.dbHelper.arDateColumn, data.optString(activity.dbHelper.arDateColumn));
                licValues.put(activity.dbHelper.licRegistrationCenterColumn, data.optString(activity.dbHelper.licRegistrationCenterColumn));
                licValues.put(activity.dbHelper.licenseNoValueColumn, data.optString(activity.dbHelper.licenseNoValueColumn));
                licValues.put(activity.dbHelper.issueDateColumn, data.optString(activity.dbHelper.issueDateColumn));
                licValues.put(activity.dbHelper.expirationDateColumn, data.optString(activity.dbHelper.expirationDateColumn));
                licValues.put(activity.dbHelper.inServiceColumn, data.optString(activity.dbHelper.inServiceColumn));
                licValues.put(activity.dbHelper.governorateCodeColumn, data.optString(activity.dbHelper.governorateCodeColumn));
                licValues.put(activity.dbHelper.branchCodeColumn, data.optString(activity.dbHelper.branchCodeColumn));
                licValues.put(activity.dbHelper.licenseRenewCountColumn, data.optString(activity.dbHelper.licenseRenewCountColumn));
                licValues.put(activity.dbHelper.enterUserColumn, data.optString(activity.dbHelper.enterUserColumn));
                licValues.put(activity.dbHelper.chargeCodeColumn3, data.optString(activity.dbHelper.chargeCodeColumn3));
                activity.dbHelper.insertRecord("tblDrivingLicense", licValues);
            }

            // The person object is nested inside data, so no tblPersons row is written when data
            // is missing.
            JSONObject jsonObjectPerson = data != null ? data.optJSONObject("person") : null;
            if (jsonObjectPerson != null) {
                pesValues.put(activity.dbHelper.personIdColumn, jsonObjectPerson.optString(activity.dbHelper.personIdColumn));
                pesValues.put(activity.dbHelper.personFirstNameColumn, jsonObjectPerson.optString(activity.dbHelper.personFirstNameColumn));
                pesValues.put(activity.dbHelper.centerNoRefColumn, jsonObjectPerson.optString(activity.dbHelper.centerNoRefColumn));
                pesValues.put(activity.dbHelper.citizenNoColumn, jsonObjectPerson.optString(activity.dbHelper.citizenNoColumn));
                pesValues.put(activity.dbHelper.citRegistrationCenterColumn, jsonObjectPerson.optString(activity.dbHelper.citRegistrationCenterColumn));
                pesValues.put(activity.dbHelper.citizenIssueDateColumn, jsonObjectPerson.optString(activity.dbHelper.citizenIssueDateColumn));
                pesValues.put(activity.dbHelper.formalDocumentTypeCodeColumn, jsonObjectPerson.optString(activity.dbHelper.formalDocumentTypeCodeColumn));
                pesValues.put(activity.dbHelper.formalDocumentLastNoColumn, jsonObjectPerson.optString(activity.dbHelper.formalDocumentLastNoColumn));
                pesValues.put(activity.dbHelper.formalDocumentCurrentNoColumn, jsonObjectPerson.optString(activity.dbHelper.formalDocumentCurrentNoColumn));
                pesValues.put(activity.dbHelper.formalDocumentIssueDateColumn, jsonObjectPerson.optString(activity.dbHelper.formalDocumentIssueDateColumn));
                pesValues.put(activity.dbHelper.formalDocumentExpirationDateColumn, jsonObjectPerson.optString(activity.dbHelper.formalDocumentExpirationDateColumn));
                pesValues.put(activity.dbHelper.formalDocumentIssueAuthorityColumn, jsonObjectPerson.optString(activity.dbHelper.formalDocumentIssueAuthorityColumn));
                pesValues.put(activity.dbHelper.formalDocumentIssuePlaceColumn, jsonObjectPerson.optString(activity.dbHelper.formalDocumentIssuePlaceColumn));
                pesValues.put(activity.dbHelper.aName1AltColumn, jsonObjectPerson.optString(activity.dbHelper.aName1AltColumn));
                pesValues.put(activity.dbHelper.aName2AltColumn, jsonObjectPerson.optString(activity.dbHelper.aName2AltColumn));
                pesValues.put(activity.dbHelper.aName3AltColumn, jsonObjectPerson.optString(activity.dbHelper.aName3AltColumn));
                pesValues.put(activity.dbHelper.aName4AltColumn, jsonObjectPerson.optString(activity.dbHelper.aName4AltColumn));
                pesValues.put(activity.dbHelper.aName5AltColumn, jsonObjectPerson.optString(activity.dbHelper.aName5AltColumn));
                pesValues.put(activity.dbHelper.personPassportColumn, jsonObjectPerson.optString(activity.dbHelper.personPassportColumn));
                pesValues.put(activity.dbHelper.personPassportDateColumn, jsonObjectPerson.optString(activity.dbHelper.personPassportDateColumn));
                pesValues.put(activity.dbHelper.personIssuePlaceColumn, jsonObjectPerson.optString(activity.dbHelper.personIssuePlaceColumn));
                pesValues.put(activity.dbHelper.personIssueDateColumn, jsonObjectPerson.optString(activity.dbHelper.personIssueDateColumn));
                pesValues.put(activity.dbHelper.personExpiryDateColumn, jsonObjectPerson.optString(activity.dbHelper.personExpiryDateColumn));
                pesValues.put(activity.dbHelper.lName1Column, jsonObjectPerson.optString(activity.dbHelper.lName1Column));
                pesValues.put(activity.dbHelper.lName2Column, jsonObjectPerson.optString(activity.dbHelper.lName2Column));
                pesValues.put(activity.dbHelper.lName3Column, jsonObjectPerson.optString(activity.dbHelper.lName3Column));
                pesValues.put(activity.dbHelper.lName4Column, jsonObjectPerson.optString(activity.dbHelper.lName4Column));
                pesValues.put(activity.dbHelper.lName5Column, jsonObjectPerson.optString(activity.dbHelper.lName5Column));
                pesValues.put(activity.dbHelper.birthDateColumn, jsonObjectPerson.optString(activity.dbHelper.birthDateColumn));
                pesValues.put(activity.dbHelper.birthPlaceCodeColumn, jsonObjectPerson.optString(activity.dbHelper.birthPlaceCodeColumn));
                pesValues.put(activity.dbHelper.birthVillageOrCityColumn, jsonObjectPerson.optString(activity.dbHelper.birthVillageOrCityColumn));
                pesValues.put(activity.dbHelper.birthProvinceCodeColumn, jsonObjectPerson.optString(activity.dbHelper.birthProvinceCodeColumn));
                pesValues.put(activity.dbHelper.birthAhDateColumn, jsonObjectPerson.optString(activity.dbHelper.birthAhDateColumn));
                pesValues.put(activity.dbHelper.birthGovernorateCodeColumn, jsonObjectPerson.optString(activity.dbHelper.birthGovernorateCodeColumn));
                pesValues.put(activity.dbHelper.genderColumn, jsonObjectPerson.optString(activity.dbHelper.genderColumn));
                pesValues.put(activity.dbHelper.marriedOrSingleColumn, jsonObjectPerson.optString(activity.dbHelper.marriedOrSingleColumn));
                pesValues.put(activity.dbHelper.bloodTypeColumn, bloodType);
                pesValues.put(activity.dbHelper.educationLevelColumn, jsonObjectPerson.optString(activity.dbHelper.educationLevelColumn));
                pesValues.put(activity.dbHelper.aOccupationColumn, jsonObjectPerson.optString(activity.dbHelper.aOccupationColumn));
                pesValues.put(activity.dbHelper.lOccupationColumn, jsonObjectPerson.optString(activity.dbHelper.lOccupationColumn));
                pesValues.put(activity.dbHelper.personDeathColumn, jsonObjectPerson.optString(activity.dbHelper.personDeathColumn));
                pesValues.put(activity.dbHelper.cityColumn, jsonObjectPerson.optString(activity.dbHelper.cityColumn));
                // governorateCodeColumn also appears in licValues; each ContentValues goes to a
                // different table, so the two values do not collide.
                pesValues.put(activity.dbHelper.governorateCodeColumn, jsonObjectPerson.optString(activity.dbHelper.governorateCodeColumn));
                pesValues.put(activity.dbHelper.personRecordColumn, jsonObjectPerson.optString(activity.dbHelper.personRecordColumn));
                pesValues.put(activity.dbHelper.personHistoryColumn, jsonObjectPerson.optString(activity.dbHelper.personHistoryColumn));
                pesValues.put(activity.dbHelper.personCreatedColumn, jsonObjectPerson.optString(activity.dbHelper.personCreatedColumn));
                pesValues.put(activity.dbHelper.personUpdatedColumn, jsonObjectPerson.optString(activity.dbHelper.personUpdatedColumn));
                pesValues.put(activity.dbHelper.gsmPhoneNoColumn, jsonObjectPerson.optString(activity.dbHelper.gsmPhoneNoColumn));
                pesValues.put(activity.dbHelper.getDateColumn, jsonObjectPerson.optString(activity.dbHelper.getDateColumn));
                activity.dbHelper.insertRecord("tblPersons", pesValues);
            }

            // The full raw body is stored on every successful parse, even when none of the nested
            // objects were present.
            activity.prefsEditor.putString("myDriveLicense", jsonResp);
            activity.prefsEditor.apply();

            // Built after all writes, so the dialog appears only once parsing has succeeded; its
            // Done button gets a VehicleDialogClickListener holding this handler.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
            alertDialog.setTitle(activity.getString(R.string.added_successfully))
                    .setMessage(message)
                    .setIcon(R.drawable.ic_baseline_done_outline_24)
                    .setPositiveButton(activity.getString(R.string.done), new VehicleDialogClickListener(0, this));
            alertDialog.show();

        } catch (JSONException e) {
            // On a parse error the service-unavailable dialog appears. Preferences and rows saved
            // before the error stay in place.
            Log.e("jsonError :", e.toString());
            new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.unexpected_error))
                    .setMessage(activity.getBaseContext().getString(R.string.http_service_unavailable))
                    .setIcon(R.drawable.ic_warning)
                    .setPositiveButton(activity.getString(R.string.done), new DismissDialogListener3(2)).show();
        }
    }

    /**
     * Called when an error occurs during the API request.
     * Handles both network and server-side errors by displaying appropriate messages to the user.
     *
     * @param errorResponse The error response received, may contain error details from the server.
     */
    @Override
    public final void onErrorResponse(VolleyError errorResponse) {
        // networkResponse is null when no HTTP response came back, which selects the network error
        // dialog in the final else branch.
        NetworkResponse response = errorResponse.networkResponse;
        // The progress dialog is closed and the save button re-enabled before any branch, so every
        // early return below leaves the form usable.
        if (activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
        activity.saveButton.setEnabled(true);

        if (response != null) {
            // mime stays "" when the header is absent, so the JSON branch below is skipped and the
            // service-unavailable dialog shows.
            String mime = "";
            // The size check skips the lookup on an empty header map; the map itself must not be
            // null.
            if (response.headers.size() > 0 && response.headers.containsKey("Content-Type"))
                mime = (String) response.headers.get("Content-Type");
            // With no body, only statuses 302 and 450 show the service-unavailable dialog; every
            // other status returns without any dialog.
            if (response.data == null) {
                if (response.statusCode == 302 || response.statusCode == 450) {
                    new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.unexpected_error))
                            .setMessage(activity.getBaseContext().getString(R.string.http_service_unavailable))
                            .setIcon(R.drawable.ic_warning)
                            .setPositiveButton(activity.getString(R.string.done), new DismissDialogListener3(2)).show();
                    return;
                } else
                    return;
            }
            Objects.requireNonNull(mime);
            // Only JSON error bodies are parsed; other content types show the service-unavailable dialog.
            if (mime.contains("application/json")) {
                // Decoded with the platform default charset, which is UTF-8 on Android.
                String json = new String(response.data);
                Log.e("TAG", response.statusCode + json);
                JSONObject obj;
                try {
                    obj = new JSONObject(json);
                    Log.e("TAG", response.statusCode + ":" + obj.toString());
                    // The status picks the dialog. 402 returns with no dialog, and 302 and 450
                    // show the fixed service-unavailable text. Any other status shows the server's
                    // own text, so a 400 with body {"message":"Invalid number"} shows "Invalid
                    // number".
                    switch (response.statusCode) {
                        case 402:
                            return;
                        case 302:
                        case 450:
                            new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.unexpected_error))
                                    .setMessage(activity.getBaseContext().getString(R.string.http_service_unavailable))
                                    .setIcon(R.drawable.ic_warning)
                                    .setPositiveButton(activity.getString(R.string.done), new DismissDialogListener3(0)).show();
                            // Ends the 302 and 450 case; default is the last case, so nothing
                            // falls through.
                            break;
                        default:
                            // getString throws JSONException if the body has no "message" key;
                            // that lands in the catch below and no dialog is shown.
                            new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.unexpected_error))
                                    .setMessage(obj.getString("message"))
                                    .setIcon(R.drawable.ic_warning)
                                    .setPositiveButton(activity.getString(R.string.done), new DismissDialogListener3(1)).show();
                    }
                } catch (JSONException jsonException) {
                    // Malformed JSON or a missing message key only prints a stack trace; the user
                    // sees no dialog for it.
                    jsonException.printStackTrace();
                }
            } else {
                // Reached for a body whose Content-Type is not JSON, including when no
                // Content-Type header was found.
                new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.unexpected_error))
                        .setMessage(activity.getBaseContext().getString(R.string.http_service_unavailable))
                        .setIcon(R.drawable.ic_warning)
                        .setPositiveButton(activity.getString(R.string.done), new DismissDialogListener3(2)).show();
            }
        } else {
            // No HTTP response at all: this dialog uses its own network-error title, message and
            // icon.
            new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.network_error))
                    .setMessage(activity.getBaseContext().getString(R.string.network_connection_error))
                    .setIcon(R.drawable.baseline_signal_wifi_off_24)
                    .setPositiveButton(activity.getString(R.string.done), new DismissDialogListener3(3)).show();
        }
    }
}
