/*
 * Drives the my-vehicles screens under Robolectric against the server held by AppTest: sign in and
 * one sync pass through SyncTest, open the list from the services screen, add vehicles through the
 * add form, then edit, delete, renew or show them. The static helpers are reused by ViolationTest
 * to build the same two-vehicle state. Each helper calls next right after the click that starts
 * the expected screen. Later helpers work on the list each earlier one returns, because adding a
 * vehicle ends with a fresh list screen. Server data is reset before each test so counts start
 * from the seed.
 */
package net.selbeto.tpsapplication1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.model.VehicleInfo;
import app.ui.MyVehiclesAdapter;
import app.ui.MyVehiclesResponseListener;
import app.ui.MyVehicleViewHolder;
import com.google.android.material.textfield.TextInputLayout;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 9: the vehicle jobs, from services -> my vehicles, for the seed citizen and his two register vehicles. */
public class VehicleTest extends AppTest {

    @Before
    public void newServerData() throws Exception {
        // Without the reset, vehicles added by an earlier test would stay on the server and break
        // the exact counts checked here.
        server.api.reset();
    }

    /** Signs in (reference data synced) and opens my vehicles from the services screen. */
    static MyVehiclesActivity openMyVehicles(server.Server server) {
        // Sign-in also runs one sync pass and stops the service, so reference tables such as plate
        // types are filled before any form spinner is used.
        SyncTest.signInAndSync(server.api);
        ServicesActivity services = Robolectric.buildActivity(ServicesActivity.class).setup().get();
        services.findViewById(R.id.my_vehicles_btn).performClick();
        MyVehiclesActivity list = next(MyVehiclesActivity.class);
        // The adapter is set only once the list answer is handled, so a null adapter means the
        // list has not loaded yet.
        waitUntil("list", 10, () -> list.violationRecycler.getAdapter() != null);
        return list;
    }

    /** Adds a register vehicle through the add form (plate type position, plate, card) and returns the new list. */
    static MyVehiclesActivity add(MyVehiclesActivity list, int plateType, String plate, String card) {
        list.binding.fab.performClick();
        AddMyVehicle form = next(AddMyVehicle.class);
        // plateType is a spinner position, not a plate type id; twoVehicles passes 0 and 1.
        form.platTypeSpinner.setSelection(plateType);
        type(form, R.id.plat_num_et, plate);
        type(form, R.id.plat_gov_code_et, "1");
        type(form, R.id.car_card_no_et, card);
        type(form, R.id.center_no_et, "3");
        type(form, R.id.owner_national_no_et, "01010123456");
        form.findViewById(R.id.add_my_vehicle_btn).performClick();
        // The save goes through a confirmation dialog whose positive button confirm presses.
        confirm();
        waitUntil("added", 10, form::isFinishing);
        // After the form finishes, a new MyVehiclesActivity is started and returned, so callers
        // must keep using the returned list and not the one they passed in.
        MyVehiclesActivity again = next(MyVehiclesActivity.class);
        waitUntil("list", 10, () -> again.violationRecycler.getAdapter() != null);
        return again;
    }

    static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void confirm() {
        // Takes the latest dialog shown anywhere, so it must be called right after the action that
        // opens the dialog, or an older dialog's button is pressed.
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets work posted by the click run before the caller checks its effects.
        shadowIdle();
    }

    static java.util.List<VehicleInfo> vehicles(MyVehiclesActivity list) {
        // Reads the adapter's backing list, so assertions see what the adapter holds whether or
        // not the rows are laid out.
        return ((MyVehiclesAdapter) list.violationRecycler.getAdapter()).vehicles;
    }

    static MyVehicleViewHolder row(MyVehiclesActivity list, int position) {
        RecyclerView rv = list.violationRecycler;
        // Measures 1080 px wide with an unspecified height, then lays out 100000 px tall so every
        // row is bound. Otherwise findViewHolderForAdapterPosition returns null for rows that are
        // not laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        rv.layout(0, 0, 1080, 100000);
        return (MyVehicleViewHolder) rv.findViewHolderForAdapterPosition(position);
    }

    static MyVehiclesActivity twoVehicles(server.Server server) {
        // Adds plate 12345 with plate type position 0, then 67890 with position 1, each time on
        // the list the previous add returned. Row 0 is therefore 12345 and row 1 is 67890.
        return add(add(openMyVehicles(server), 0, "12345", "45678"), 1, "67890", "11223");
    }

    @Test
    public void listTwoVehiclesThenSessionExpiryLogsOut() {
        MyVehiclesActivity list = twoVehicles(server);
        assertEquals(2, vehicles(list).size());
        assertEquals("67890", vehicles(list).get(1).plateNo);
        assertEquals("12345", ((TextView) row(list, 0).itemView.findViewById(R.id.plat_num_tv1)).getText().toString());
        assertTrue(row(list, 0).itemView.findViewById(R.id.plat_num_tv).getWidth() > 0); // the plate box shows it
        // Replacing the stored token with "expired" is what makes the next list request end in the
        // session timeout dialog. Confirming that dialog opens login and finishes the list screen.
        list.getSharedPreferences("ALMEROR_APP_SR", 0).edit().putString("token", "expired").commit();
        // A new instance is built so that its list request uses the replaced token.
        MyVehiclesActivity again = Robolectric.buildActivity(MyVehiclesActivity.class).setup().get();
        waitUntil("session dialog", 10, () -> Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()
                .toString().equals(again.getString(R.string.session_timeout)));
        confirm();
        next(LoginActivity.class);
        assertTrue(again.isFinishing());
    }

    /** A row rebound for another vehicle shows only that vehicle's buttons; a non-object list item is skipped. */
    @Test
    public void vehicleRowsRebindAndTheListSkipsANonObjectItem() throws Exception {
        MyVehiclesActivity list = openMyVehicles(server);
        // One vehicle has a current request, one has owner type "0" with edit and renew allowed,
        // and the third is plain. Binding all three into a single holder in order checks that each
        // bind resets what the earlier ones set.
        VehicleInfo requested = vehicle("2"), owned = vehicle("0");
        requested.currentRequest = new JSONObject();
        owned.canEdit = owned.canRenew = true;
        MyVehiclesAdapter a = new MyVehiclesAdapter(list, list, java.util.Arrays.asList(requested, owned, vehicle("2")));
        MyVehicleViewHolder h = (MyVehicleViewHolder) a.onCreateViewHolder(list.violationRecycler, 0);
        for (int i = 0; i < 3; i++) {
            a.onBindViewHolder(h, i);
        }
        // After the plain vehicle's bind, none of the buttons or details shown for the earlier
        // vehicles remain visible.
        for (View v : new View[] {h.editButton, h.detailsLayout, h.locationText, h.showButton}) {
            assertEquals(View.GONE, v.getVisibility());
        }
        // The vehicles array holds the string "x" before the one vehicle object. The listener
        // skips the string, so the vehicle lands at index 0.
        new MyVehiclesResponseListener(list).onResponse(new JSONObject().put("vehicles",
                new JSONArray().put("x").put(new JSONObject().put("tfldPlatNo", "12345"))));
        assertEquals("12345", vehicles(list).get(0).plateNo);
    }

    static VehicleInfo vehicle(String ownerType) {
        // A test vehicle with approved "1" and rejected "0"; only ownerType differs between
        // callers.
        VehicleInfo v = new VehicleInfo();
        v.plateNo = "12345";
        v.ownerType = ownerType;
        v.personalId = v.citizenNo = "01010123456";
        v.approved = "1";
        v.rejected = "0";
        return v;
    }

    @Test
    public void addVehicleChecksThePlateNumber() {
        MyVehiclesActivity list = openMyVehicles(server);
        list.binding.fab.performClick();
        AddMyVehicle form = next(AddMyVehicle.class);
        assertEquals("اليمن", form.countrySpinner.getSelectedItem().toString());
        // Eleven digits go into fields meant for short numbers. The governorate code falls outside
        // 0 to 22 and gets the range error, while the empty plate number field gets the required
        // error.
        type(form, R.id.yemen_unique_plat_num_et, "12345678901"); // too long a number is no crash
        type(form, R.id.car_card_no_et, "45678");
        type(form, R.id.plat_gov_code_et, "12345678901");
        form.findViewById(R.id.add_my_vehicle_btn).performClick();
        assertEquals(form.getString(R.string.this_field_is_required),
                ((TextInputLayout) form.findViewById(R.id.plat_num_til)).getError().toString());
        assertEquals(form.getString(R.string.this_field_must_be_bitween_0_and_22),
                ((TextInputLayout) form.findViewById(R.id.plat_gov_code_til)).getError().toString());
        // A failed check leaves the submit button enabled, so the same form can be submitted
        // again.
        assertTrue(form.findViewById(R.id.add_my_vehicle_btn).isEnabled());
        MyVehiclesActivity added = add(list, 0, "12345", "45678");
        assertEquals(1, vehicles(added).size());
        // licenseNo "3-45678" joins the centre number typed by add ("3") and the card number with
        // a dash.
        assertEquals("3-45678", vehicles(added).get(0).licenseNo);
    }

    @Test
    public void editVehicleSendsTheMobile() {
        MyVehiclesActivity list = twoVehicles(server);
        row(list, 0).editButton.performClick();
        EditMyVehicle edit = next(EditMyVehicle.class);
        // "77" fails the nine-digit rule and the eleven-digit code fails the range rule; one save
        // click must set both errors.
        type(edit, R.id.owner_mobile_et, "77");
        type(edit, R.id.plat_gov_code_et, "12345678901");
        edit.findViewById(R.id.save_my_vehicle_btn).performClick();
        assertEquals(edit.getString(R.string.max_9_is_required),
                ((TextInputLayout) edit.findViewById(R.id.owner_mobile_til)).getError().toString());
        assertEquals(edit.getString(R.string.this_field_must_be_bitween_0_and_22),
                ((TextInputLayout) edit.findViewById(R.id.plat_gov_code_til)).getError().toString());
        type(edit, R.id.plat_gov_code_et, "1");
        type(edit, R.id.owner_mobile_et, "733111222");
        edit.findViewById(R.id.save_my_vehicle_btn).performClick();
        // With valid values the save asks for confirmation, and the success dialog's title follows
        // once the server answers.
        confirm();
        waitUntil("saved", 10, () -> Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()
                .toString().equals(edit.getString(R.string.edited_successfully)));
        // The refresh reloads the list from the server, so the first vehicle's mobile shows only
        // if the edit was stored there.
        list.binding.fabRefresh.performClick();
        waitUntil("refreshed", 10, () -> "733111222".equals(vehicles(list).get(0).mobile));
    }

    @Test
    public void editShowsTaxiAndMotorcyclePlatesAndSavesAPlateTypeItDoesNotKnow() {
        MyVehiclesActivity list = twoVehicles(server);
        // Row 1 is 67890, added with plate type position 1, which opens with the taxi plate
        // fields.
        row(list, 1).editButton.performClick();
        EditMyVehicle taxi = next(EditMyVehicle.class);
        assertTrue(taxi.platNumEdit.isShown()); // the taxi plate
        // Selects by type id "1" through platTypeIds, because spinner positions and type ids
        // differ.
        taxi.platTypeSpinner.setSelection(taxi.platTypeIds.indexOf("1"));
        shadowIdle();
        assertTrue(taxi.platNumEdit.isShown()); // switched to a private plate
        // With type id 5 and plate "55-AB", the number part 55 goes into the motorcycle field.
        assertEquals("55", edit(list, "5", "دراجة نارية", "55-AB").motorNumEdit.getText().toString());
        EditMyVehicle unknown = edit(list, "1", "دبلوماسي", "12345"); // a type the server has and this form does not
        unknown.findViewById(R.id.save_my_vehicle_btn).performClick();
        // A plate type name missing from the form's list still lets the save reach its
        // confirmation dialog.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing()); // asks to confirm the save
    }

    /** The first vehicle's edit form, as if the server listed it with this plate type and number. */
    static EditMyVehicle edit(MyVehiclesActivity list, String typeId, String type, String plate) {
        // The click is used only for the intent it starts. The plate type id, type name and plate
        // number extras are then overwritten, and EditMyVehicle is built from that intent, as if
        // the server had listed the vehicle that way.
        row(list, 0).editButton.performClick();
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        intent.putExtra("plateType_id", typeId).putExtra("plateType", type).putExtra("tfldPlatNo", plate);
        return Robolectric.buildActivity(EditMyVehicle.class, intent).setup().get();
    }

    @Test
    public void deleteVehicleAfterConfirming() {
        MyVehiclesActivity list = twoVehicles(server);
        // Deletes row 1 (67890) after confirming; once the toast shows, only 12345 is left in the
        // adapter.
        row(list, 1).deleteButton.performClick();
        confirm();
        waitUntil("deleted", 10, () -> "Deleted successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, vehicles(list).size());
        assertEquals("12345", vehicles(list).get(0).plateNo);
    }

    @Test
    public void renewLicenceStepsStoreTheRequestAndOpenTheVehicle() {
        MyVehiclesActivity list = twoVehicles(server);
        row(list, 0).actionButton.performClick();
        // The renew screen is started only after an answer arrives, so the test waits for a
        // started activity before taking it.
        waitUntil("renewal info", 10, () -> Shadows.shadowOf(list).peekNextStartedActivity() != null);
        VehicleLicenseRenewActivity renew = next(VehicleLicenseRenewActivity.class);
        renew.findViewById(R.id.conditions_agree_checkbox).performClick();
        // Checking and then unchecking the agreement must leave the description's continue control
        // invisible.
        renew.findViewById(R.id.conditions_agree_checkbox).performClick(); // withdrawn
        assertEquals(View.INVISIBLE, renew.findViewById(R.id.bt_continue_description).getVisibility());
        // Steps through title, agreement and description in that order, idling after each click so
        // each step's change is done before the next click.
        for (int id : new int[] {R.id.bt_continue_title, R.id.conditions_agree_checkbox, R.id.bt_continue_description}) {
            renew.findViewById(id).performClick();
            shadowIdle();
        }
        renew.governateSpinner.setSelection(1); // its first centre is picked with it
        // Choosing post delivery from a governorate with no post office must keep the request from
        // being added: the time step stays shown and the confirmation step does not appear.
        renew.findViewById(R.id.isPostOfficeCB).performClick(); // by post, from a governorate with no office
        renew.governatePostOfficeSpinner.setSelection(2);
        shadowIdle();
        renew.findViewById(R.id.bt_continue_time).performClick();
        renew.findViewById(R.id.bt_continue_date).performClick();
        renew.findViewById(R.id.bt_add_event).performClick();
        // Adding before the overall agreement is ticked shows the agreement error instead.
        assertEquals(View.VISIBLE, renew.findViewById(R.id.agreement_error_tv).getVisibility());
        renew.findViewById(R.id.all_conditions_agree_checkbox).performClick();
        renew.findViewById(R.id.bt_add_event).performClick();
        assertTrue(renew.findViewById(R.id.lyt_time).isShown());
        assertFalse(renew.findViewById(R.id.lyt_confirmation).isShown());
        // Unticking post delivery lets the same three steps reach the server, and the success
        // dialog follows.
        renew.findViewById(R.id.isPostOfficeCB).performClick();
        renew.findViewById(R.id.bt_continue_time).performClick();
        renew.findViewById(R.id.bt_continue_date).performClick();
        renew.findViewById(R.id.bt_add_event).performClick();
        waitUntil("renewed", 10, () -> Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()
                .toString().equals(renew.getString(R.string.added_successfully)));
        // Exactly one renewal request row is stored, and its fee column holds the text "6000".
        assertEquals(1, SyncTest.rows("tblRenewLicenseRequest"));
        assertEquals("6000", android.database.DatabaseUtils.stringForQuery(new app.database.TrafficDatabaseHelper(renew)
                .getReadableDatabase(), "SELECT tfldFee FROM tblRenewLicenseRequest", null)); // the text as sent
        // Confirming the success dialog opens the vehicle screen, which loads vehicle 12345.
        confirm();
        ShowMyVehicleActivity show = next(ShowMyVehicleActivity.class);
        waitUntil("vehicle", 10, () -> show.vehicleData != null);
        assertTrue(show.platText.getText().toString().contains("12345"));
    }

    static void shadowIdle() {
        // Advances the main looper clock by 100 ms and runs every task due within that time.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // a frame
    }

    @Test
    public void showVehicleAndItsViolations() {
        MyVehiclesActivity list = twoVehicles(server);
        // Row 1 is 67890; its violations screen must total 4000.
        row(list, 1).showButton.performClick();
        ShowMyVehicleActivity show = next(ShowMyVehicleActivity.class);
        waitUntil("vehicle", 10, () -> show.vehicleData != null);
        assertTrue(show.platText.getText().toString().contains("67890"));
        show.violationDataButton.performClick();
        ViolationsShowActivity violations = next(ViolationsShowActivity.class);
        // totalTxt is a static field of ViolationsShowActivity, so it is read through the class
        // and not the instance.
        assertEquals("4000", ViolationsShowActivity.totalTxt.getText().toString().trim());
    }
}
