/*
 * Walks the driving-licence screens as a new user would: register through AccountTest helpers, add
 * the seed licence through the add screen, then open the list or the renewal wizard from the
 * licence card. fill types the form and taps save. addLicence builds on it, confirms, waits for
 * the server's answer and returns the list started by the final OK. wizard also runs one sync pass
 * first. Dialogs are read and answered through AccountTest's dialog and press, and network waits
 * go through waitUntil.
 */
package net.selbeto.tpsapplication1;

import static net.selbeto.tpsapplication1.AccountTest.dialog;
import static net.selbeto.tpsapplication1.AccountTest.register;
import static net.selbeto.tpsapplication1.AccountTest.press;
import static net.selbeto.tpsapplication1.AccountTest.tap;
import static net.selbeto.tpsapplication1.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.model.ContactDetails;
import app.ui.DriveLicenseAdapter;
import app.ui.LicenseFeeAdapter;
import app.ui.SimpleViewHolder;
import java.util.ArrayList;
import java.util.Arrays;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** Issue 10: the driving-licence jobs, each tried as a new user would. */
public class LicenseTest extends AppTest {

    static View row(RecyclerView rv, int position) {
        // Measured 1080 px wide and up to 100000 px tall so that layout binds every row; an
        // unbound position gives a null holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, rv.getMeasuredWidth(), rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** My licence from the home screen's services card, loaded. */
    static MyDriveLicenseActivity myLicence() {
        // Reaches the list through the services card, so the screen gets the same intent a user's
        // tap would give it.
        ServicesActivity services = Robolectric.buildActivity(ServicesActivity.class).setup().get();
        tap(services, R.id.my_licenses_btn);
        MyDriveLicenseActivity a = next(MyDriveLicenseActivity.class);
        // Loading counts as finished once the progress dialog has closed, whether data or a
        // no-data message came back.
        waitUntil("licence", 10, () -> !a.progressDialog.isShowing());
        return a;
    }

    static AddMyDrivingLicenseActivity fill(String licenceNo, String nationalNo) {
        AddMyDrivingLicenseActivity a = Robolectric.buildActivity(AddMyDrivingLicenseActivity.class).setup().get();
        type(a, R.id.license_no_et, licenceNo);
        // The centre number is fixed at "3", which the card shows before the licence number, as in
        // "3-98765".
        type(a, R.id.center_no_et, "3");
        type(a, R.id.national_no_et, nationalNo);
        tap(a, R.id.save_btn);
        return a;
    }

    /** Adds the seed licence through the add screen (confirm, OK) and returns the list opened after it. */
    static MyDriveLicenseActivity addLicence() {
        fill("98765", "01010123456");
        // The first positive press confirms the add; the second, after the server's success
        // message, starts the list.
        press(Dialog.BUTTON_POSITIVE);
        waitUntil("added", 10, () -> dialog().contains("Your driving licence was added."));
        press(Dialog.BUTTON_POSITIVE);
        MyDriveLicenseActivity a = next(MyDriveLicenseActivity.class);
        // The adapter is set only once the licence data has arrived.
        waitUntil("licence", 10, () -> a.adapter != null);
        return a;
    }

    /** A new user (the stand-in keeps its data between tests), licence added, renewal opened from the card. */
    DriveLicensesRenewActivity wizard(String mobile) {
        // Each test passes its own mobile number so it starts as an account without a licence.
        register(mobile);
        NewsService.isServiceRunning = true; // the reference data the wizard lists, synced as after login
        SyncTest.startSync(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                NewsService.class), server.api);
        SyncTest.stopSync();
        // Only one licence is added, so position 0 is its card.
        View card = row(addLicence().recyclerView, 0);
        card.findViewById(R.id.license_renew_btn).performClick();
        return next(DriveLicensesRenewActivity.class);
    }

    @Test
    public void myLicenceShowsNoDataThenTheCardWithExpiry() {
        register("777555603");
        MyDriveLicenseActivity none = myLicence();
        // A new account has no licence, so the no-data message shows and the add button stays
        // visible.
        assertTrue(dialog().contains(none.getString(R.string.no_data_is_recive_in_drive_license_on_your_account)));
        assertEquals(View.VISIBLE, none.binding.fabAdd.getVisibility());
        none.binding.fabAdd.performClick();
        // This only checks that the button starts the add screen; addLicence then builds its own.
        next(AddMyDrivingLicenseActivity.class);
        addLicence();
        View card = row(myLicence().recyclerView, 0);
        assertEquals("3-98765", text(card, R.id.license_no_tv));
        assertEquals("2025-05-01", text(card, R.id.expired_date_tv));
        assertEquals("1985-03-12", text(card, R.id.birth_date_tv));
        // The expiry 2025-05-01 is past, so the expired text and the renew button show, and the
        // operations section stays hidden while no request is under way.
        assertEquals("الرخصة منتهية", text(card, R.id.remain_time_to_be_expired_tv));
        assertEquals(View.VISIBLE, card.findViewById(R.id.license_renew_btn).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.operations_layout).getVisibility());
    }

    @Test
    public void addLicenceValidatesAndTheServerChecksTheRegister() {
        register("777555604");
        // "123" is shorter than the 11 digits required, so the error sits on the field's layout
        // and no dialog opens ("" means none).
        AddMyDrivingLicenseActivity a = fill("98765", "123");
        assertEquals(a.getString(R.string.max_11_is_required),
                ((com.google.android.material.textfield.TextInputLayout) a.findViewById(R.id.national_no_til)).getError());
        assertEquals("", dialog());
        // A licence number missing from the register is refused by the server, and the valid
        // licence can still be added afterwards.
        fill("11111", "01010123456");
        press(Dialog.BUTTON_POSITIVE);
        waitUntil("refusal", 10, () -> dialog().contains("No driving licence with this number is in the register."));
        assertEquals("3-98765", text(row(addLicence().recyclerView, 0), R.id.license_no_tv));
    }

    @Test
    public void renewWizardSendsTheRequestAndTheCardFollowsIt() {
        DriveLicensesRenewActivity a = wizard("777555601");
        tap(a, R.id.bt_continue_title);
        // Continue stays invisible until the conditions box is ticked, and becomes invisible again
        // when the tick is withdrawn.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.bt_continue_description).getVisibility());
        tap(a, R.id.conditions_agree_checkbox);
        tap(a, R.id.conditions_agree_checkbox); // withdrawn
        assertEquals(View.INVISIBLE, a.findViewById(R.id.bt_continue_description).getVisibility());
        tap(a, R.id.conditions_agree_checkbox);
        tap(a, R.id.bt_continue_description);
        ((Spinner) a.findViewById(R.id.governate_sp)).setSelection(1);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.bt_continue_time).getVisibility());
        tap(a, R.id.bt_continue_time);
        tap(a, R.id.bt_continue_date);
        // Submitting stays hidden until the final agreement box is ticked.
        assertTrue(a.findViewById(R.id.bt_add_event).getVisibility() != View.VISIBLE); // not yet agreed
        tap(a, R.id.all_conditions_agree_checkbox);
        tap(a, R.id.bt_add_event);
        waitUntil("renewed", 10, () -> dialog().contains("was registered."));
        press(Dialog.BUTTON_POSITIVE);
        MyDriveLicenseActivity list = next(MyDriveLicenseActivity.class);
        waitUntil("licence", 10, () -> list.adapter != null);
        View card = row(list.recyclerView, 0);
        // Once a request exists, the card swaps the renew button for the progress section: 10 %
        // and a QR image.
        assertEquals(View.VISIBLE, card.findViewById(R.id.operations_layout).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.license_renew_btn).getVisibility());
        assertEquals("10 % ", text(card, R.id.operationPercentageTv));
        assertTrue(((ImageView) card.findViewById(R.id.opertation_qr_iv)).getDrawable() instanceof BitmapDrawable);
    }

    /** The card of an answer whose request details lack progress; a fee row rebound for a fee of another status. */
    @Test
    public void cardWithoutRequestProgressAndFeeRowRebound() throws Exception {
        register("777555671");
        MyDriveLicenseActivity a = myLicence();
        // The answer holds an empty driver_license object and empty request details, so binding
        // must cope with missing fields and leave progress at 0.
        DriveLicenseAdapter card = new DriveLicenseAdapter(a, a, new JSONObject().put("DriverLicense",
                new JSONObject().put("driver_license", new JSONObject())).put("driveLicencesReqDetails", new JSONObject()));
        android.widget.FrameLayout parent = new android.widget.FrameLayout(a);
        card.onBindViewHolder(card.onCreateViewHolder(parent, 0), 0);
        assertEquals(0, a.progress);
        LicenseFeeAdapter fees = new LicenseFeeAdapter(a, new ArrayList<>(Arrays.asList(
                new ContactDetails("1", "Renewal", "4000", "1"), new ContactDetails("2", "Card", "500", "0"))));
        SimpleViewHolder h = (SimpleViewHolder) fees.onCreateViewHolder(parent, 0);
        // One holder is bound for a fee ending in "1", then rebound for one ending in "0"; the
        // rebind must clear the text left by the first binding.
        fees.onBindViewHolder(h, 0);
        fees.onBindViewHolder(h, 1);
        assertEquals("", h.primaryText.getText().toString());
    }

    @Test
    public void wizardShowsTheFeesAndTheirTotal() {
        DriveLicensesRenewActivity a = wizard("777555602");
        RecyclerView fees = a.findViewById(R.id.fees_lv);
        assertEquals(2, fees.getAdapter().getItemCount());
        assertEquals("رسوم تجديد رخصة القيادة", text(row(fees, 0), R.id.service_name_tv));
        assertEquals("4000.0", text(row(fees, 0), R.id.service_fee_tv));
        // The two fee rows add up to the 4500.0 total, the first being 4000.0.
        assertEquals("4500.0", text(a.findViewById(android.R.id.content), R.id.total_fees_tv));
    }

    @Test
    public void wizardOpensWithoutStoredFeesAndStepsBack() {
        // Removing the stored charge info before opening a fresh wizard checks that it starts with
        // a 0.0 total instead of failing.
        wizard("777555605").getSharedPreferences("D_LICENSE_SR", 0).edit().remove("DriverLicChargeInfo").commit();
        DriveLicensesRenewActivity a = Robolectric.buildActivity(DriveLicensesRenewActivity.class).setup().get();
        assertEquals("0.0", text(a.findViewById(android.R.id.content), R.id.total_fees_tv));
        tap(a, R.id.bt_continue_title);
        // Back from the description step returns to the title step and hides the description.
        tap(a, R.id.bt_back_description);
        assertTrue(a.findViewById(R.id.lyt_title).isShown());
        assertFalse(a.findViewById(R.id.lyt_description).isShown());
    }
}
