/*
 * Volley callbacks for the violation update started by ViolationSubmitListener. A reply with a
 * reference id updates three columns of the local edit record keyed by the violation id. The last
 * of those updates decides whether the row's buttons lock or stay enabled. Errors re-enable only
 * the confirm button and report by toast.
 */
package app.ui;

import android.widget.Toast;

import net.selbeto.tpsapplication1.R;

import org.json.JSONException;
import org.json.JSONObject;

    /**
     * Handles the server's answer to a violation update request.
     */
    public final class ViolationUpdateResponseHandler implements com.android.volley.Response.Listener, com.android.volley.Response.ErrorListener {

        public final ViolationSubmitListener sender;

        public ViolationUpdateResponseHandler(ViolationSubmitListener sender) {
            this.sender = sender;
        }

        @Override
        public void onResponse(Object response) {
            // The request must deliver a JSONObject, or this cast throws ClassCastException.
            JSONObject jsonResponse = (JSONObject) response;
            String refId= "";
            try {

                // A missing key jumps to the catch before any database write, so the record stays
                // unchanged and both buttons re-enable.
                refId = jsonResponse.getString("violationDocumentEditRefId");

                // The reference id is written first and the details flag second; neither result is
                // checked.
                sender.page.dbHelper.updateRecord("tblviolationdocdetailsedit", sender.page.dbHelper.documentIdColumn, sender.violation.id, sender.page.dbHelper.recordIdColumn, refId);
                sender.page.dbHelper.updateRecord("tblviolationdocdetailsedit",
                        sender.page.dbHelper.documentIdColumn, sender.violation.id,
                        sender.page.dbHelper.detailsFlagColumn, "1");

                // If this update returns false, the first two updates have already run; both buttons
                // are enabled again so the user can retry.
                if (sender.page.dbHelper.updateRecord("tblviolationdocdetailsedit", sender.page.dbHelper.documentIdColumn, sender.violation.id , sender.page.dbHelper.isSentColumn, "1")) {
                    // Both buttons lock so a sent violation cannot be edited or sent again from
                    // this row.
                    sender.views.refIdTv.setText(refId);
                    sender.views.editBtn.setEnabled(false);
                    sender.views.editConfirmBtn.setEnabled(false);
                    Toast.makeText(sender.page.context, sender.page.context.getString(R.string.sent_updated_successfully) + refId, Toast.LENGTH_SHORT).show();
                } else {
                    sender.views.editBtn.setEnabled(true);
                    sender.views.editConfirmBtn.setEnabled(true);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                sender.views.editBtn.setEnabled(true);
                sender.views.editConfirmBtn.setEnabled(true);
            }
        }

        @Override
        public void onErrorResponse(com.android.volley.VolleyError result) {

            com.android.volley.NetworkResponse networkError = result.networkResponse;

            // Only the confirm button is re-enabled here; the edit button keeps its current state.
            sender.views.editConfirmBtn.setEnabled(true);

            String response_mime_type = "";
            JSONObject jObj;

            if (networkError == null) {
                // With no response, this toast is the only feedback, because both checks below
                // require a response.
                Toast.makeText(sender.page.context, sender.page.context.getString(R.string.network_connection_error), Toast.LENGTH_LONG).show();
            } else {
                if ((networkError.headers.size() > 0) && networkError.headers.containsKey("Content-Type")) { //get mime type of the response
                    response_mime_type = (String) networkError.headers.get("Content-Type");
                }
            }

            // Get the error message.
            if (networkError != null && networkError.data != null && response_mime_type.contains("application/json")) {

                String response_data = new String(networkError.data);
                try {
                    jObj = new JSONObject(response_data);

                    // A 401 and every other status take the same path and show the server's
                    // "message". A missing key is only printed.
                    switch (networkError.statusCode) {
                        case 401:
                        default:

                            Toast.makeText(sender.page.context, jObj.getString("message"), Toast.LENGTH_LONG).show();

                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (networkError != null) {
                // Example: a 500 with "text/html" shows "Status Code: 500", a line break, then
                // Volley's error message.
                Toast.makeText(sender.page.context, "Status Code: " + networkError.statusCode + "\n" + result.getMessage(), Toast.LENGTH_LONG).show();

            }
        }
    }
