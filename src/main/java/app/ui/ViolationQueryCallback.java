/*
 * Turns a violation query reply into local data. The two query tables are emptied, each violation
 * and its detail rows are inserted, and static totals and id lists on ViolationQueryActivity are
 * built up; the detail rows for the current plate are then read back and shown. On failure, a 401
 * with a JSON body shows a dialog built from the activity's plate fields, other JSON errors go to
 * ErrorDialogHelper, and a request with no HTTP reply shows a network-error dialog. Only
 * selectedIndexes is reset here; the other static lists, index and totals keep whatever values
 * they held before.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

import com.android.volley.NetworkResponse;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import app.gservices.ErrorDialogHelper;
import net.selbeto.tpsapplication1.R;
import net.selbeto.tpsapplication1.ViolationQueryActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to a violation query: onResponse the body as a String, onErrorResponse the
 * failure. Both run on the host activity and change its dialogs, its database and its static
 * lists.
 */
public final class ViolationQueryCallback implements Listener, ErrorListener {
    /**
     * Host whose progress dialog, database helper, result flags, plate fields and query button
     * both callbacks read or change.
     */
    public final ViolationQueryActivity activity;

    public ViolationQueryCallback(ViolationQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object result) {
        // The success value arrives as Object because the raw Listener type is used; anything but
        // a String throws ClassCastException.
        String response = (String) result;
        ViolationQueryActivity host = this.activity;
        if (host.progressDialog.isShowing()) {
            host.progressDialog.dismiss();
        }
        try {
            // Parsing comes before deleteAllRows, so a body that is not a JSON object never
            // reaches the tables; only the catch below runs.
            JSONObject root = new JSONObject(response);
            // deleteAllRows runs on both tables before any insert; if "violations" is missing,
            // getJSONArray throws after these calls and nothing is inserted.
            host.violationDatabase.deleteAllRows("queryviolationdocument");
            host.violationDatabase.deleteAllRows("queryviolationdocumentdetails");
            JSONArray violations = root.getJSONArray("violations");
            // Starts empty here and grows per violation below; violationList, violationIndex,
            // totalFee, totalDiscount and resultFlags are not reset in this method.
            ViolationQueryActivity.selectedIndexes = new int[0];
            for (int i = 0; i < violations.length(); i++) {
                JSONObject violation = violations.getJSONObject(i);
                JSONArray details = violation.getJSONArray("violation_document_details");
                // add(i, ...) inserts at position i and shifts any entries already there, so the
                // list must hold at least i entries; starting from an empty list, violation i's
                // flag lands at index i, true when it has details.
                if (details.length() > 0) {
                    host.resultFlags.add(i, (Boolean) true);
                } else {
                    host.resultFlags.add(i, (Boolean) false);
                }
                ContentValues contentValues = new ContentValues();
                Log.e("violationQueryActivity", root.toString());
                // Every lookup uses a column name as the JSON key, so each field of the reply must
                // be named exactly like its column; a missing one makes getString throw and ends
                // the loop at that violation.
                String documentId = violation.getString(host.violationDatabase.documentIdColumn);
                contentValues.put(host.violationDatabase.documentIdColumn, documentId);
                contentValues.put(host.violationDatabase.centerNoAltColumn, violation.getString(host.violationDatabase.centerNoAltColumn));
                contentValues.put(host.violationDatabase.documentDateColumn, violation.getString(host.violationDatabase.documentDateColumn));
                contentValues.put(host.violationDatabase.documentSourceColumn, violation.getString(host.violationDatabase.documentSourceColumn));
                contentValues.put(host.violationDatabase.docDateColumn, violation.getString(host.violationDatabase.docDateColumn));
                contentValues.put(host.violationDatabase.documentCaseColumn, violation.getString(host.violationDatabase.documentCaseColumn));
                contentValues.put(host.violationDatabase.addressColumn, violation.getString(host.violationDatabase.addressColumn));
                contentValues.put(host.violationDatabase.categoryColumn, violation.getString(host.violationDatabase.categoryColumn));
                contentValues.put(host.violationDatabase.documentPaidColumn, violation.getString(host.violationDatabase.documentPaidColumn));
                contentValues.put(host.violationDatabase.documentReceiptColumn, violation.getString(host.violationDatabase.documentReceiptColumn));
                contentValues.put(host.violationDatabase.documentApprovedColumn, violation.getString(host.violationDatabase.documentApprovedColumn));
                contentValues.put(host.violationDatabase.documentCancelledColumn, violation.getString(host.violationDatabase.documentCancelledColumn));
                contentValues.put(host.violationDatabase.docPlateColumn, violation.getString(host.violationDatabase.docPlateColumn));
                contentValues.put(host.violationDatabase.docTimeColumn, violation.getString(host.violationDatabase.docTimeColumn));
                contentValues.put(host.violationDatabase.docLocationColumn, violation.getString(host.violationDatabase.docLocationColumn));
                contentValues.put(host.violationDatabase.countryColumn, violation.getString(host.violationDatabase.countryColumn));
                contentValues.put(host.violationDatabase.documentSentColumn, violation.getString(host.violationDatabase.documentSentColumn));
                contentValues.put(host.violationDatabase.documentDeletedColumn, violation.getString(host.violationDatabase.documentDeletedColumn));
                contentValues.put(host.violationDatabase.documentLockedColumn, violation.getString(host.violationDatabase.documentLockedColumn));
                contentValues.put(host.violationDatabase.docPlatColumn, violation.getString(host.violationDatabase.docPlatColumn));
                contentValues.put(host.violationDatabase.documentCopiedColumn, violation.getString(host.violationDatabase.documentCopiedColumn));
                contentValues.put(host.violationDatabase.documentPrintedColumn, violation.getString(host.violationDatabase.documentPrintedColumn));
                contentValues.put(host.violationDatabase.documentReasonColumn, violation.getString(host.violationDatabase.documentReasonColumn));
                contentValues.put(host.violationDatabase.documentFlagXColumn, violation.getString(host.violationDatabase.documentFlagXColumn));
                contentValues.put(host.violationDatabase.documentFlagYColumn, violation.getString(host.violationDatabase.documentFlagYColumn));
                contentValues.put(host.violationDatabase.commitFlagColumn, violation.getString(host.violationDatabase.commitFlagColumn));
                contentValues.put(host.violationDatabase.docAmountColumn, violation.getString(host.violationDatabase.docAmountColumn));
                contentValues.put(host.violationDatabase.documentCountColumn, violation.getString(host.violationDatabase.documentCountColumn));
                contentValues.put(host.violationDatabase.dueDateColumn, violation.getString(host.violationDatabase.dueDateColumn));
                contentValues.put(host.violationDatabase.colRank, violation.getString(host.violationDatabase.colRank));
                // selectedIndexes grows by each violation's detail ids, so after the loop it holds
                // the ids of every listed violation.
                int base = ViolationQueryActivity.selectedIndexes.length;
                // copyOf pads the grown array with zeros, which the inner loop overwrites: with
                // base 2 and three details the length becomes 5 and slots 2, 3 and 4 are filled.
                int[] indexes = Arrays.copyOf(ViolationQueryActivity.selectedIndexes, base + details.length());
                ViolationQueryActivity.selectedIndexes = indexes;
                // One ContentValues is reused for all details of a violation; every key is put
                // again on each pass, so each insert carries that detail's own values.
                ContentValues detailValues = new ContentValues();
                for (int j = 0; j < details.length(); j++) {
                    JSONObject detail = details.getJSONObject(j);
                    String detailId = detail.getString(host.violationDatabase.documentIdColumn);
                    // Each id is inserted at the current violationIndex, which then moves up by
                    // one, so consecutive details land in consecutive positions.
                    ViolationQueryActivity.violationList.add(ViolationQueryActivity.violationIndex, detailId);
                    ViolationQueryActivity.violationIndex++;
                    // Integer.parseInt throws NumberFormatException for an id that is not integer
                    // text, and neither catch below handles it.
                    ViolationQueryActivity.selectedIndexes[base + j] = Integer.parseInt(detailId);
                    detailValues.put(host.violationDatabase.documentIdColumn, detailId);
                    detailValues.put(host.violationDatabase.centerNoAltColumn, detail.getString(host.violationDatabase.centerNoAltColumn));
                    // The detail row stores its parent's documentId in detailKeyColumn, which ties
                    // it to the violation row.
                    detailValues.put(host.violationDatabase.detailKeyColumn, documentId);
                    detailValues.put(host.violationDatabase.violationCodeColumn, detail.getString(host.violationDatabase.violationCodeColumn));
                    detailValues.put(host.violationDatabase.receiptSerialNoColumn, detail.getString(host.violationDatabase.receiptSerialNoColumn));
                    detailValues.put(host.violationDatabase.violationTypeColumn, detail.getString(host.violationDatabase.violationTypeColumn));
                    detailValues.put(host.violationDatabase.detailOrderColumn, detail.getString(host.violationDatabase.detailOrderColumn));
                    detailValues.put(host.violationDatabase.detailRegionColumn, detail.getString(host.violationDatabase.detailRegionColumn));
                    detailValues.put(host.violationDatabase.isPaidColumn, detail.getString(host.violationDatabase.isPaidColumn));
                    detailValues.put(host.violationDatabase.amountColumn, detail.getString(host.violationDatabase.amountColumn));
                    detailValues.put(host.violationDatabase.detailCategoryColumn, detail.getString(host.violationDatabase.detailCategoryColumn));
                    detailValues.put(host.violationDatabase.detailAddressColumn, detail.getString(host.violationDatabase.detailAddressColumn));
                    detailValues.put(host.violationDatabase.detailAmountColumn, detail.getString(host.violationDatabase.detailAmountColumn));
                    detailValues.put(host.violationDatabase.amtDiscountColumn, detail.getString(host.violationDatabase.amtDiscountColumn));
                    detailValues.put(host.violationDatabase.detailSeverityColumn, detail.getString(host.violationDatabase.detailSeverityColumn));
                    // Details are inserted before their parent row, which follows the inner loop,
                    // so a failure partway keeps earlier detail rows without their violation row.
                    host.violationDatabase.insertRecord("queryviolationdocumentdetails", detailValues);
                    // The amount is parsed as a double, added to the int total and cast back,
                    // dropping the fraction each time: a total of 100 plus "25.75" becomes 125,
                    // and two amounts of "0.5" add up to 0, not 1.
                    ViolationQueryActivity.totalFee = (int) (((double) ViolationQueryActivity.totalFee) + Double.parseDouble(detail.getString(host.violationDatabase.amountColumn)));
                    // The discount total is built the same way, with the same truncation on every
                    // detail.
                    ViolationQueryActivity.totalDiscount = (int) (((double) ViolationQueryActivity.totalDiscount) + Double.parseDouble(detail.getString(host.violationDatabase.amtDiscountColumn)));
                    // result is unused; getString still throws if the field is missing
                    "1".equals(detail.getString(host.violationDatabase.isPaidColumn));
                }
                host.violationDatabase.insertRecord("queryviolationdocument", contentValues);
            }
            // Reads the stored detail rows back for the activity's plate number, flag, type and
            // country, and hands them to showViolationResult.
            ArrayList queryViolationDocumentDetails = host.violationDatabase.getQueryViolationDocumentDetails(host.plateNumber, host.plateFlag, host.plateType, host.countryCode);
            host.showViolationResult(queryViolationDocumentDetails);
            Log.e("insertVDD", root.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("getSpinner", e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("getSpinner", e.getMessage());
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ViolationQueryActivity host = this.activity;
        if (host.progressDialog.isShowing()) {
            host.progressDialog.dismiss();
        }
        // Re-enabled before any branching, so the query can be retried whatever the failure.
        host.getViolationButton.setEnabled(true);
        NetworkResponse networkResponse = error.networkResponse;
        String contentType = "";
        if (networkResponse != null && networkResponse.headers.size() > 0 && networkResponse.headers.containsKey("Content-Type")) {
            contentType = (String) networkResponse.headers.get("Content-Type");
        }
        AlertDialog.Builder builder;

        if (networkResponse != null) {
            Map headers = networkResponse.headers;
            if (headers.size() > 0 && headers.containsKey("Content-Type")) {
                contentType = (String) networkResponse.headers.get("Content-Type");
            }
            int statusCode = networkResponse.statusCode;
            byte[] body = networkResponse.data;
            if (body != null) {
                Objects.requireNonNull(contentType);
                // A body that is not JSON skips this block and reaches the return below, so no
                // dialog is shown.
                if (contentType.contains("application/json")) {
                    try {
                        String bodyText = new String(body);
                        JSONObject json = new JSONObject(bodyText);
                        // A 401 gets the no_violation_is_recive dialog, whose message is built
                        // from the activity's plate fields, with Done as its negative button.
                        if (statusCode == 401) {
                            // plateType and countryCode are parsed as ints, throwing
                            // NumberFormatException if not numeric. Only plateType 3 or less with
                            // countryCode 1 puts plateCode before the plate number. Example: type
                            // 2, country 1 gives "code-number"; type 5, country 1 takes the outer
                            // else; type 2, country 3 takes the inner false branch, whose text
                            // matches the outer else but which adds an inverse background.
                            if (Integer.parseInt(host.plateType) <= 3 || Integer.parseInt(host.countryCode) != 1) {
                                builder = Integer.parseInt(host.plateType) < 4 && Integer.parseInt(host.countryCode) == 1 ? new AlertDialog.Builder(host).setTitle(host.getString(R.string.no_violation_is_recive)).setMessage(host.getString(R.string.no_violation_is_recive_on) + ": \n" + host.plateCode + "-" + host.plateNumber + " \u0646\u0648\u0639 " + host.plateCategory).setIcon(R.drawable.ic_info).setNegativeButton(host.getString(R.string.done), new DismissDialogListener(1)) : new AlertDialog.Builder(host).setTitle(host.getString(R.string.no_violation_is_recive)).setMessage(host.getString(R.string.no_violation_is_recive_on) + ": \n" + host.plateNumber + " \u0646\u0648\u0639 " + host.plateCategory).setIcon(R.drawable.ic_info).setInverseBackgroundForced(true).setNegativeButton(host.getString(R.string.done), new DismissDialogListener(2));
                            } else {
                                builder = new AlertDialog.Builder(host).setTitle(host.getString(R.string.no_violation_is_recive)).setMessage(host.getString(R.string.no_violation_is_recive_on) + ": \n" + host.plateNumber + " \u0646\u0648\u0639 " + host.plateCategory).setIcon(R.drawable.ic_info).setInverseBackgroundForced(true).setNegativeButton(host.getString(R.string.done), new DismissDialogListener(0));
                            }
                            builder.show();
                            return;
                        }
                        // Any other status with a JSON body goes to ErrorDialogHelper with the
                        // server's "message"; if that field is missing, getString throws and only
                        // a stack trace is printed.
                        new ErrorDialogHelper(host).showHttpError(statusCode, json.getString("message"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return;
            } else if (statusCode == 302 || statusCode == 450) {
                // With no body, only 302 or 450 show the service-unavailable warning; other codes
                // return silently.
                builder = new AlertDialog.Builder(host).setTitle(host.getString(R.string.unexpected_error)).setMessage(host.getBaseContext().getString(R.string.http_service_unavailable)).setIcon(R.drawable.ic_warning).setPositiveButton(host.getString(R.string.done), new DismissDialogListener(3));
                builder.show();
                return;
            } else {
                return;
            }
        } else {
            // No HTTP reply: the network-error dialog, shown below; every other branch has already
            // returned, so this is the only path that reaches that call.
            builder = new AlertDialog.Builder(host).setTitle(host.getString(R.string.network_error)).setMessage(host.getBaseContext().getString(R.string.network_connection_error)).setIcon(R.drawable.baseline_signal_wifi_off_24).setPositiveButton(host.getString(R.string.done), new DismissDialogListener(4));
        }
        builder.show();
    }
}
