/*
 * Click handler that submits an edited violation to the server. It disables the confirm button and
 * joins the violation's charges into parallel comma-separated type and amount strings. It then
 * builds a JSON form from the violation and the adapter's user id and queues a request. That
 * request reports to ViolationUpdateResponseHandler, which re-enables the buttons when the update
 * fails.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Request;

import app.model.Complaint;
import app.model.TextTriple;
import app.multiplex.RequestQueueHolder;

    /**
     * Sends a violation to the server when its submit button is pressed.
     */
    public final class ViolationSubmitListener implements View.OnClickListener {

        public final ComplaintViewHolder views;
        public final Complaint violation;
        public final ComplaintsAdapter page;

        public ViolationSubmitListener(ComplaintsAdapter page, ComplaintViewHolder views, Complaint violation) {
            this.page = page;
            this.views = views;
            this.violation = violation;
        }

        public void onClick(View view) {
            //Disable the button so it can be pressed only once.
            this.views.editConfirmBtn.setEnabled(false);

            // Example: charges with headers A, B, C and footers 10, 20, 30 give "A,B,C" and
            // "10,20,30". With no charges, both strings stay empty.
            int index = 0;
            String violations = "";
            String amounts = "";
            for (TextTriple triple : this.violation.charges) {
                if (index > 0) {
                    violations += "," + triple.header;
                    amounts += "," + triple.footer;
                } else {
                    violations = triple.header;
                    amounts = triple.footer;
                }
                index++;
            }

            JSONObject formData = new JSONObject();

            try {
                formData.put("serial", this.violation.id);
                formData.put("plat_no", this.violation.plateNumber);
                formData.put("center_no", this.violation.centerNo);
                formData.put("plat_issue_place", this.violation.plateIssuePlace);
                formData.put("governorate_code", this.violation.governorateCode);
                formData.put("violation_kind", this.violation.violationKind);
                formData.put("location_code", this.violation.locationCode);
                formData.put("ViolationTime", this.violation.violationTime);
                formData.put("date", this.violation.date);
                // In org.json, put with a null value removes the key, so "enter_date" never
                // appears in the form.
                formData.put("enter_date", null);
                formData.put("user_id", this.page.userId);
                formData.put("violation_types", violations);
                formData.put("violation_amounts", amounts);
                formData.put("plat_type", this.violation.plateType);
                formData.put("country", this.violation.country);
            } catch (JSONException e) {
                // A failed put leaves a partly filled form, and that form is still sent below.
                e.printStackTrace();
            }
            // The JSON is also placed in the query string, URL-encoded.
            String uri = "https://traffic.example/api/createUpdateViolation?data=" + android.net.Uri.encode(formData.toString());
            // Two separate handler instances serve as success and error listeners; both refer back
            // to this listener for the views, violation and adapter.
            AuthJsonRequest violationRequest = new AuthJsonRequest(this, Request.Method.GET, uri, formData, new ViolationUpdateResponseHandler(this), new ViolationUpdateResponseHandler(this), 4);
            // Uses the application context for the shared queue.
            RequestQueueHolder.getInstance(this.page.context.getApplicationContext()).add(violationRequest);


            Log.e("transmitViolation :", uri);
        }
    }
