/*
 * Exercises the violation screens under Robolectric. On the citizen side: query by plate, payment
 * with a bank code, a vehicle's violations and their selection, the charges list and the receipt.
 * On the officer side: writing, sending, editing and deleting documents, plus the document and
 * complaint adapters bound directly. Tests sign in and build state with SyncTest and VehicleTest
 * helpers. officerDocuments signs in the officer account and syncs once. documents() opens a new
 * list screen each call, so stored changes appear only on the returned instance. stored reads the
 * officer's documents from the local database for assertions. Server data is reset before each
 * test.
 */
package net.selbeto.tpsapplication1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.model.Complaint;
import app.ui.ComplaintViewHolder;
import app.ui.ComplaintsAdapter;
import app.ui.DetailsViewHolder;
import app.ui.ViolationListAdapter;
import java.util.Arrays;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 11: the violation jobs of citizens (query, my vehicle's, charges, payment, receipt). */
public class ViolationTest extends AppTest {

    @Before
    public void newServerData() throws Exception {
        // The reset keeps documents sent or paid by earlier tests out of the counts checked here.
        server.api.reset();
    }

    static void layout(RecyclerView rv) {
        // Same sizing as VehicleTest.row: a 100000 px tall layout binds every row so view holders
        // can be looked up.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        rv.layout(0, 0, 1080, 100000);
    }

    /**
     * Depth-first search that returns the first CheckBox in child order, or null when the subtree
     * has none. For a view that is neither a CheckBox nor a ViewGroup, the loop ends at once and
     * null is returned.
     */
    static CheckBox firstCheckBox(View v) {
        if (v instanceof CheckBox) {
            return (CheckBox) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            CheckBox c = firstCheckBox(((ViewGroup) v).getChildAt(i));
            if (c != null) {
                return c;
            }
        }
        return null;
    }

    /**
     * Job 1 and 6: a plate's two violation documents, then the pay button's payment check of both (short code, then
     * one covering the total), after which the plate has none.
     */
    @Test
    public void queryByPlateThenPay() {
        SyncTest.signInAndSync(server.api);
        ServicesActivity services = Robolectric.buildActivity(ServicesActivity.class).setup().get();
        services.findViewById(R.id.irregularity_btn).performClick();
        ViolationQueryActivity query = next(ViolationQueryActivity.class);
        query.plateTypeSpinner.setSelection(1);
        // Idling lets the plate type selection take effect before the button is pressed.
        VehicleTest.shadowIdle();
        // With the plate number still empty, the click only sets the required error on that field.
        query.getViolationButton.performClick();
        assertEquals(query.getString(R.string.this_field_is_required), query.plateNumEditText.getError().toString());
        query.plateNumEditText.setText("67890");
        query.plateGovCodeEditText.setText("1");
        query.getViolationButton.performClick();
        // The button is re-enabled once the answer is handled, so waiting on it waits for the
        // query.
        waitUntil("violations", 10, () -> query.getViolationButton.isEnabled());
        assertEquals(2, SyncTest.rows("queryviolationdocument"));
        assertEquals(2, query.violationRecyclerView.getAdapter().getItemCount());
        // totalFee is static; 4000 is the total of the two stored documents.
        assertEquals(4000, ViolationQueryActivity.totalFee);
        query.payButton.performClick();
        VerifyCACBankCode pay = next(VerifyCACBankCode.class);
        // The payment screen receives the ids of both listed violations, 9001 and 9004.
        assertArrayEquals(new int[] {9001, 9004}, pay.violationIds);
        // The first code is answered with the refusal dialog and the second with the success
        // dialog.
        pay.codeInput.setText("700100300");
        pay.findViewById(R.id.verify_cac_pay_btn).performClick();
        waitUntil("refused", 10, () -> Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()
                .equals(pay.getString(R.string.pay_coation)));
        pay.codeInput.setText("700100200");
        pay.findViewById(R.id.verify_cac_pay_btn).performClick();
        waitUntil("paid", 10, () -> Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()
                .equals(pay.getString(R.string.pay_successfully)));
        // Querying the same plate again after payment stores no documents.
        query.getViolationButton.performClick();
        waitUntil("none left", 10, () -> query.getViolationButton.isEnabled());
        assertEquals(0, SyncTest.rows("queryviolationdocument"));
    }

    /**
     * Job 2: my vehicle's violations from showing it, with its plate number and the charges' names; unchecking one
     * takes it off the total; pay checks every shown document.
     */
    @Test
    public void myVehicleViolationsWithTheirSelection() {
        MyVehiclesActivity list = VehicleTest.twoVehicles(server);
        VehicleTest.row(list, 1).showButton.performClick();
        ShowMyVehicleActivity show = next(ShowMyVehicleActivity.class);
        waitUntil("vehicle", 10, () -> show.vehicleData != null);
        show.violationDataButton.performClick();
        ViolationsShowActivity violations = next(ViolationsShowActivity.class);
        assertEquals("4000", ViolationsShowActivity.totalTxt.getText().toString().trim());
        assertTrue(violations.platNumTv.getWidth() > 0);
        RecyclerView rv = violations.findViewById(R.id.violation_rv);
        layout(rv);
        // The first checkbox in the laid-out list belongs to the first row; the sibling after it
        // holds the charge name.
        CheckBox box = firstCheckBox(rv);
        assertEquals("السرعة الزائدة", ((TextView) ((ViewGroup) box.getParent()).getChildAt(1)).getText().toString());
        box.performClick();
        // Starting from 4000, the first row's violation is worth 3000. If the click left the box
        // unchecked the total is 4000 − 3000 = 1000; if it left it checked, 4000 + 3000 = 7000.
        assertEquals(box.isChecked() ? "7000" : "1000", ViolationsShowActivity.totalTxt.getText().toString());
        CheckBox other = firstCheckBox(rv.getChildAt(1));
        other.performClick();
        box.performClick();
        // After these clicks both boxes are checked again. The last two entries of the static
        // violationsData must have different serials, so re-adding a violation keeps its own
        // serial instead of copying another's.
        other.performClick(); // both checked again: each keeps its own serial
        List<?> data = ViolationsShowActivity.violationsData;
        assertTrue(!((model.ViolationItem) data.get(data.size() - 1)).serial
                .equals(((model.ViolationItem) data.get(data.size() - 2)).serial));
        violations.findViewById(R.id.pay_btn).performClick();
        // Pay still sends both violation ids after the toggling.
        assertArrayEquals(new int[] {9001, 9004}, next(VerifyCACBankCode.class).violationIds);
    }

    /** Job 2 again: an exhibition plate (type 66) typed without its dash, its violations' screen opened twice. */
    @Test
    public void exhibitionPlateViolationsOpenedTwiceListEveryDetailRow() {
        // Two detail rows under document 500: serial 9001 worth 1000 and serial 9002 worth 3000,
        // neither with a receipt.
        String details = "{\"tfldSerial\":\"9001\",\"tfldAmount\":\"1000\",\"tfldDiscount\":\"0\",\"tfldReceiptDocumentSerialNo\":\"0\"},"
                + "{\"tfldSerial\":\"9002\",\"tfldAmount\":\"3000\",\"tfldDiscount\":\"0\",\"tfldReceiptDocumentSerialNo\":\"0\"}";
        // Plate type 66 with the number "4521" written without a dash, which must be shown
        // unchanged.
        Intent intent = new Intent().putExtra("platNo", "4521").putExtra("platIssuePlace", "1").putExtra("platType", "66")
                .putExtra("violation", "{\"violation\":[{\"tfldSerial\":\"500\",\"violationdocumentdetails\":[" + details + "]}]}");
        // Opening the screen twice checks that its static lists are rebuilt on each open and not
        // appended to: each serial appears once afterwards.
        for (int open = 0; open < 2; open++) {
            ViolationsShowActivity violations = Robolectric.buildActivity(ViolationsShowActivity.class, intent).setup().get();
            assertEquals("4521", violations.platNumTv.getText().toString());
        }
        assertEquals(java.util.List.of("9001", "9002"), ViolationsShowActivity.violationSerlList);
        assertEquals("9001", ((model.ViolationItem) ViolationsShowActivity.violationsData.get(0)).serial);
    }

    /** Job 2's list: a document with a receipt is hidden; rows rebound for other documents show theirs. */
    @Test
    public void receiptedDocumentHiddenAndRowsRebound() throws Exception {
        // The adapter inflates its rows with this themed application context instead of an
        // activity.
        android.content.Context c = new android.view.ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // Document 9001 has receipt serial "0", 9002 has receipt 77, and 9003 has no detail array.
        ViolationListAdapter a = new ViolationListAdapter(c, new JSONArray().put(document("9001", "0"))
                .put(document("9002", "77")).put(new JSONObject().put("tfldSerial", "9003")));
        RecyclerView rv = new RecyclerView(c);
        rv.setLayoutManager(new LinearLayoutManager(c));
        rv.setAdapter(a);
        layout(rv);
        DetailsViewHolder h = (DetailsViewHolder) rv.findViewHolderForAdapterPosition(1);
        // Position 1 (9002) has a receipt, so its details are hidden. Rebinding the same holder to
        // 9001 shows them, and rebinding to 9003, which has no details, leaves the title empty.
        assertEquals(View.GONE, h.detailsLayout.getVisibility());
        a.onBindViewHolder(h, 0);
        assertEquals(View.VISIBLE, h.detailsLayout.getVisibility());
        a.onBindViewHolder(h, 2); // no details
        assertEquals("", h.titleView.getText().toString());
    }

    static JSONObject document(String serial, String receipt) throws Exception {
        // One detail row carrying the given receipt serial; callers pass "0" for a document with
        // no receipt.
        return new JSONObject().put("tfldSerial", serial).put("tfldTotalAmount", "3000").put("tfldCategory", "1")
                .put("tfldLocationCode", "1002").put("violationdocumentdetails",
                        new JSONArray().put(new JSONObject().put("tfldReceiptDocumentSerialNo", receipt)));
    }

    /** Officer's documents: a Saudi plate shows, and the row then shows the next document's Yemeni plate. */
    @Test
    public void documentRowShowsAYemeniPlateAfterASaudiOne() {
        android.content.Context c = new android.view.ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        ComplaintsAdapter a = new ComplaintsAdapter(c, Arrays.asList(complaint("السعودية", "123-4"),
                complaint("اليمن", "54321")), false);
        // One holder is bound first to the Saudi complaint and then to the Yemeni one, checking
        // that the second bind undoes the first.
        ComplaintViewHolder h = (ComplaintViewHolder) a.onCreateViewHolder(new android.widget.FrameLayout(c), 0);
        a.onBindViewHolder(h, 0);
        // Walks up from the Saudi plate layout to the item view and checks that every ancestor is
        // visible, so the plate really appears on screen.
        for (View v = h.ksaPlatLayout; v != h.itemView; v = (View) v.getParent()) {
            assertEquals(View.VISIBLE, v.getVisibility()); // the Saudi plate shows
        }
        a.onBindViewHolder(h, 1);
        assertEquals(View.VISIBLE, h.platLayout.getVisibility());
        assertEquals(View.GONE, h.ksaPlatLayout.getVisibility());
    }

    static Complaint complaint(String country, String plate) {
        // A complaint with an empty charges list and post status "0"; country and plate vary per
        // call.
        Complaint c = new Complaint();
        c.country = country;
        c.plateNumber = plate;
        c.plateType = "خصوصي";
        c.postStatus = "0";
        c.date = "";
        c.refId = "1";
        c.charges = new java.util.ArrayList<>();
        return c;
    }

    /** Job 5: the charges list from home's card, filled from the synced violation codes. */
    @Test
    public void chargesListFromTheSyncedCodes() {
        SyncTest.signInAndSync(server.api);
        HomActivity home = Robolectric.buildActivity(HomActivity.class).setup().get();
        // Calls the card's click handler directly, passing null for the view.
        home.viols_price_click(null);
        ViolChargesActivity charges = next(ViolChargesActivity.class);
        ListView lv = charges.findViewById(R.id.viol_charges_lv);
        // One list row per stored violation code, and the first entry begins with code 101
        // followed by " - ".
        assertEquals(SyncTest.rows("tblviolationcoding"), lv.getAdapter().getCount());
        assertTrue(lv.getAdapter().getItem(0).toString().startsWith("101 - "));
    }

    /** Job 7: the receipt shows the payer and the plate the intent names, an empty plate as written. */
    @Test
    public void receiptForAPlate() {
        SyncTest.signInAndSync(server.api);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PrintReciptActivity.class)
                .putExtra("platNo", "67890").putExtra("platType", "أجرة").putExtra("platIssuePlace", "1");
        PrintReciptActivity receipt = Robolectric.buildActivity(PrintReciptActivity.class, intent).setup().get();
        // The payer's name comes from the signed-in citizen and not from the intent.
        assertEquals("محمد أحمد علي", ((TextView) receipt.findViewById(R.id.payer_name_tv)).getText().toString());
        // Plate number and issue place are joined as "67890-1". With an empty platNo the text
        // reads " : -1", with the plate written as given.
        assertTrue(((TextView) receipt.findViewById(R.id.vehicle_data_tv)).getText().toString().contains(": 67890-1"));
        intent.putExtra("platNo", "");
        receipt = Robolectric.buildActivity(PrintReciptActivity.class, intent).setup().get();
        assertTrue(((TextView) receipt.findViewById(R.id.vehicle_data_tv)).getText().toString().contains(" : -1"));
    }

    /** Signs the officer in (reference data synced) and opens the documents screen from the services screen. */
    static ViolationDocumentActivity officerDocuments(server.Server server) {
        // Clears the flag, as SyncTest.signIn does, so this login starts a new sync service, here
        // with the officer's credentials.
        NewsService.isServiceRunning = false;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((android.widget.EditText) login.findViewById(R.id.username_et)).setText("777000111");
        ((android.widget.EditText) login.findViewById(R.id.password_et)).setText("password1");
        login.findViewById(R.id.login_btn).performClick();
        waitUntil("home", 10, login::isFinishing);
        next(HomActivity.class);
        // Runs one sync pass so reference data such as locations is stored, then stops the service
        // loop.
        SyncTest.startSync(Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService(), server.api);
        SyncTest.stopSync();
        return documents();
    }

    /**
     * Each call builds a new services screen and a new documents screen. Callers must use the
     * returned instance to see documents stored since the last call.
     */
    static ViolationDocumentActivity documents() {
        ServicesActivity services = Robolectric.buildActivity(ServicesActivity.class).setup().get();
        services.findViewById(R.id.query_violation_btn).performClick();
        ViolationDocumentActivity documents = next(ViolationDocumentActivity.class);
        // Lays the list out here so rows can be looked up with document().
        layout(documents.violationList);
        return documents;
    }

    static app.ui.ComplaintViewHolder document(RecyclerView rv, int position) {
        // Lays out again before the lookup, because the adapter may have changed since the last
        // layout.
        layout(rv);
        return (app.ui.ComplaintViewHolder) rv.findViewHolderForAdapterPosition(position);
    }

    /** Fills the violation form: plate number and governorate code, the location and the checked violation rows. */
    static void fill(ViolationEdit form, String plate, int... rows) {
        form.platNumEt.setText(plate);
        // Every filled form uses governorate code "2" and the location at spinner position 1.
        form.platGovCodeEt.setText("2");
        form.locationSpinner.setSelection(1);
        ListView lv = form.findViewById(R.id.violation_edit_documents_lv);
        // Each given row index clicks that row's checkbox on a view taken from getView with no
        // recycled view; save is clicked only after all rows.
        for (int row : rows) {
            ((CheckBox) lv.getAdapter().getView(row, null, lv).findViewById(R.id.right_check)).performClick();
        }
        form.findViewById(R.id.violation_edit_save_btn).performClick();
    }

    /**
     * Jobs 3 and 4: new documents from the add button, listed with their plate, location and centre; one
     * without a plate is refused and can be sent again. Without the Bluetooth permission the list has no session.
     */
    @Test
    public void officerWritesAndSendsDocuments() throws Exception {
        ViolationDocumentActivity documents = officerDocuments(server);
        documents.binding.fab.performClick();
        // The first form has no plate. Both forms are stored: stored(0) is the 54321 document and
        // stored(1) is the one without a plate.
        fill(next(ViolationEdit.class), "");
        documents.binding.fab.performClick();
        fill(next(ViolationEdit.class), "54321", 0, 2);
        assertEquals(documents.getString(R.string.violation_edit_saved), ShadowToast.getTextOfLatestToast());
        documents = documents();
        assertEquals(2, documents.adapter.getItemCount());
        assertEquals("54321", stored(0).plateNumber);
        // 6000 is the total of the violations in rows 0 and 2.
        assertEquals("6000", stored(0).total);
        assertEquals("1002", stored(0).locationCode);
        assertEquals("جولة كنتاكي", stored(0).violationLocation);
        assertTrue(document(documents.violationList, 0).platNumTv.getWidth() > 0);
        assertEquals("2", document(documents.violationList, 0).platGovCodeTv.getText().toString());
        document(documents.violationList, 0).sendBtn.performClick();
        waitUntil("sent", 10, () -> "1".equals(stored(0).postStatus));
        // After sending, the stored centre is "1". The server's second 54321 document carries the
        // same centre; the first one is the seed's.
        assertEquals("1", stored(0).centerNo); // the governorate chosen on the form
        assertEquals("1", server.api.violations("54321").get(1).getJSONObject("document").getString("tfldCenterNO"));
        app.ui.ComplaintViewHolder refused = document(documents.violationList, 1);
        // Sending the document without a plate disables its button until the refusal arrives, and
        // its post status stays "0".
        refused.sendBtn.performClick();
        assertTrue(!refused.sendBtn.isEnabled());
        waitUntil("refused", 10, refused.sendBtn::isEnabled);
        assertEquals("0", stored(1).postStatus);
        // With BLUETOOTH_CONNECT denied, a newly opened list has no adapter token.
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).denyPermissions(
                android.Manifest.permission.BLUETOOTH_CONNECT);
        assertEquals(null, documents().adapter.token);
    }

    /**
     * Jobs 3 and 4: a sent document edited from its row and listed with the edits; confirming the edit changes the
     * server's copy of that document to the edit; cancel edit, delete.
     */
    @Test
    public void officerEditsASentDocument() throws Exception {
        ViolationDocumentActivity documents = officerDocuments(server);
        documents.binding.fab.performClick();
        fill(next(ViolationEdit.class), "54321", 0);
        documents = documents();
        document(documents.violationList, 0).sendBtn.performClick();
        waitUntil("sent", 10, () -> "1".equals(stored(0).postStatus));
        documents = documents();
        document(documents.violationList, 0).editBtn.performClick();
        ViolationEdit edit = next(ViolationEdit.class);
        assertEquals("54321", edit.platNumEt.getText().toString());
        // The edit changes the plate to 54322 and also checks row 1. After confirming, the
        // server's copy has two details totalling 8000.
        fill(edit, "54322", 1);
        // The edited documents screen lists the one edit that is waiting for confirmation.
        ViolationDocumentEditedActivity edited = Robolectric.buildActivity(ViolationDocumentEditedActivity.class).setup().get();
        RecyclerView rv = edited.findViewById(R.id.violation_rv);
        assertEquals(1, rv.getAdapter().getItemCount());
        app.ui.ComplaintViewHolder row = document(rv, 0);
        assertEquals("54322", row.platNumTv1.getText().toString());
        String serial = stored(0).refId;
        app.ui.ComplaintViewHolder confirmed = document(documents().violationList, 0);
        // Confirming sends the edit. The server keeps only the seed under 54321 and one copy under
        // 54322 with the original serial, while the row's reference changes to the one the toast
        // ends with.
        confirmed.editConfirmBtn.performClick();
        waitUntil("edit sent", 10, () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith(edited.getString(R.string.sent_updated_successfully)));
        assertEquals(1, server.api.violations("54321").size()); // the seed's
        assertEquals(1, server.api.violations("54322").size());
        org.json.JSONObject copy = server.api.violations("54322").get(0);
        assertEquals(serial, copy.getJSONObject("document").getString("tfldSerial"));
        assertEquals("8000", copy.getJSONObject("document").getString("tfldTotalAmount"));
        assertEquals(2, copy.getJSONArray("details").length());
        assertTrue(!confirmed.refIdTv.getText().toString().equals(serial));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(confirmed.refIdTv.getText().toString()));
        // Cancel and delete each go through a confirmation dialog; after the delete, the documents
        // list is empty.
        row.cancelBtn.performClick();
        VehicleTest.confirm();
        assertEquals(edited.getString(R.string.canceled_successfully), ShadowToast.getTextOfLatestToast());
        row.deleteBtn.performClick();
        VehicleTest.confirm();
        assertEquals(0, documents().adapter.getItemCount());
    }

    /** A new document's plate typed by its parts: number then letters (a digit is refused), unique number, code. */
    @Test
    public void officerTypesAPlateByItsParts() {
        officerDocuments(server).binding.fab.performClick();
        ViolationEdit form = next(ViolationEdit.class);
        form.bahreenPlatNumEt.setText("123");
        form.bahreenPlatAlthEt.setText("AB");
        // Retyping the letters as "AB1" must leave plateText at "123-AB", because the digit is
        // refused.
        form.bahreenPlatAlthEt.setText("AB1");
        assertEquals("123-AB", form.plateText);
        // Typing a unique number replaces the letters part, giving "123-7".
        form.yemenUniquePlatNumEt.setText("7");
        assertEquals("123-7", form.plateText);
        // An eleven-digit code is typed with no assertion after it: the test passes only if
        // setting it throws nothing.
        form.platGovCodeEt.setText("12345678901");
    }

    /** An edit the server refuses (its only violation unchecked) shows the server's message. */
    @Test
    public void refusedEditShowsTheServersMessage() throws Exception {
        ViolationDocumentActivity documents = officerDocuments(server);
        documents.binding.fab.performClick();
        fill(next(ViolationEdit.class), "54321", 0);
        document(documents().violationList, 0).sendBtn.performClick();
        waitUntil("sent", 10, () -> "1".equals(stored(0).postStatus));
        document(documents().violationList, 0).editBtn.performClick();
        // The stored violation in row 0 is already checked, so clicking row 0 unchecks it and the
        // edit has no violations. The server refuses this, and its message is shown as the toast.
        fill(next(ViolationEdit.class), "54321", 0);
        document(documents().violationList, 0).editConfirmBtn.performClick();
        waitUntil("refused", 10, () -> "The violation_types field is required.".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The officer's stored document at this position of the documents list. */
    static app.model.Complaint stored(int position) {
        // Wraps the checked IOException in an AssertionError, so callers, including the lambdas
        // passed to waitUntil, need no throws clause.
        try {
            return (app.model.Complaint) new app.database.TrafficDatabaseHelper(
                    org.robolectric.RuntimeEnvironment.getApplication()).getViolationDocuments().get(position);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

}
