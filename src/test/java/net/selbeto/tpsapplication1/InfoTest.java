/*
 * Drives the information screens end to end under Robolectric. Each test signs in and syncs
 * through SyncTest when it needs server data, opens a screen, then inspects it through small
 * helpers: one lays out a RecyclerView to reach a row, others read a TextView, select a spinner
 * item, collect the visible texts, or fetch the latest started intent or showing dialog. The order
 * of steps matters: a row exists only after the list is measured and laid out, and a spinner
 * choice takes effect only after the main looper idles. Network answers are awaited with waitUntil
 * from AppTest.
 */
package net.selbeto.tpsapplication1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Issue 12: the information jobs, each tried as a new user would. */
public class InfoTest extends AppTest {

    /**
     * setup runs create, start and resume with no intent extras, so the screen sees only what
     * earlier sign-in and sync left in storage.
     */
    static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    /**
     * RecyclerView binds rows only during layout, so the list is first measured at 1080 px wide
     * and at most 100000 px tall. That is enough room for every row to be bound. A position that
     * was not bound gives a null holder and a NullPointerException, and a view that is not a
     * RecyclerView gives a ClassCastException.
     */
    static View row(View list, int position) {
        RecyclerView rv = (RecyclerView) list;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, rv.getMeasuredWidth(), rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Counts adapter items rather than laid-out rows, so no layout is needed, but the list must
     * already have an adapter.
     */
    static int count(View list) {
        return ((RecyclerView) list).getAdapter().getItemCount();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * The selection listener is only queued on the main looper; idling runs it, so the screen has
     * reacted before the next assertion.
     */
    static void pick(View spinner, int position) {
        ((Spinner) spinner).setSelection(position);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every text the view shows, joined by "|". */
    static String shown(View v) {
        StringBuilder b = new StringBuilder();
        // Only a TextView's own visibility is checked, not its ancestors', so a visible TextView
        // inside a GONE group still contributes. Buttons count too, since they are TextViews. For
        // example, a title "A" and a button "B" give "A|B|".
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView) {
            b.append(((TextView) v).getText()).append('|');
        }
        // The instanceof test sits in the loop condition, so a leaf view makes zero passes.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(shown(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    static Dialog dialog() {
        // The latest dialog stays recorded after it is dismissed. The isShowing check makes a
        // dismissed dialog count as none, which is what the waitUntil(... dialog() != null) polls
        // rely on.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The open dialog's texts, after laying it out as the screen would. */
    static String dialogText() {
        // dialog() is null when nothing is showing, so calling this without an open dialog throws
        // NullPointerException; the decor view is measured and laid out as a 1080-wide, at most
        // 1920-tall screen before its texts are gathered.
        View v = dialog().getWindow().getDecorView();
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        return shown(v);
    }

    static Intent started() {
        // Taking the next started activity removes it from the queue, so each call consumes one
        // start and returns null once none is left.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String startedName() {
        // The short class name is relative to the package, hence expected values such as
        // ".TrafficRules".
        return started().getComponent().getShortClassName();
    }

    /** A PDF row: the file is missing, so Download fetches it; the next tap hands it to a PDF viewer. */
    static void downloadThenOpen(View button, String path) {
        // Expected location is the first external media dir plus "files" + path + ".pdf". For
        // example, "/storage/laws/traffic-law" becomes <media
        // dir>/files/storage/laws/traffic-law.pdf. The file must be absent at first for the
        // download prompt to appear.
        File file = new File(RuntimeEnvironment.getApplication().getExternalMediaDirs()[0], "files" + path + ".pdf");
        button.performClick();
        assertTrue(dialogText().contains("must be downloaded"));
        // button1 is the dialog's positive button, which starts the download.
        dialog().findViewById(android.R.id.button1).performClick();
        // A missing file has length 0, so this waits up to 10 s for the downloaded bytes to land.
        waitUntil("the download", 10, () -> file.length() > 0);
        button.performClick();
        // The second tap must hand over a content URI from the app's file provider authority,
        // typed as PDF, rather than a raw path.
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("net.selbeto.tpsapplication1.fileprovider", view.getData().getAuthority());
    }

    @Test
    public void newsComesWithTheSyncOnceEachWithShowMore() {
        SyncTest.startSync(SyncTest.signIn(), server.api);
        try {
            // get() throws NoSuchElementException if the first sync pass sent no news broadcast.
            Intent told = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                    .filter(i -> "com.almeror.newsBroadcast".equals(i.getAction())).findFirst().get();
            assertEquals(3, told.getIntExtra("newsCount", 0));
            assertEquals("تجديد رخص المركبات إلكترونياً", told.getStringExtra("newsTitle"));
            // The request count is snapshotted so the second pass is detected by at least two new
            // sync requests.
            int asked = server.api.syncRequests().size();
            SyncTest.nextPass();
            waitUntil("second pass", 10, () -> server.api.syncRequests().size() >= asked + 2);
            // A fixed 1.5 s of wall time lets the second pass's answers be stored before stopSync
            // ends the service.
            long sent = System.currentTimeMillis();
            waitUntil("second answers", 5, () -> System.currentTimeMillis() > sent + 1500);
        } finally {
            SyncTest.stopSync();
        }
        View list = open(NewsActivity.class).findViewById(R.id.violation_rv);
        // Three items were announced, but one is inactive and the second pass's repeats must not
        // be added again, leaving 2.
        assertEquals(2, count(list)); // the inactive item is not listed, and none twice
        View item = row(list, 1);
        assertEquals("إغلاق شارع الزبيري ليلاً", text(item, R.id.news_title_tv));
        item.findViewById(R.id.show_more_btn).performClick();
        // Show more lifts the description's line cap to Integer.MAX_VALUE.
        assertEquals(Integer.MAX_VALUE, ((TextView) item.findViewById(R.id.news_description_tv)).getMaxLines());
    }

    @Test
    public void statisticsMonthIsDownloadedThenOpened() {
        SyncTest.signInAndSync(server.api);
        // Each year row holds its own statistics_show_rv of months, so row is applied twice to
        // reach a month.
        View year = row(open(StatisticsActivity.class).findViewById(R.id.statistics_show_rv), 0);
        assertEquals("لسنة 1446هـ", text(year, R.id.activities_btn));
        View month = row(year.findViewById(R.id.statistics_show_rv), 0);
        assertEquals("شهر محرم", text(month, R.id.month_name_tv));
        downloadThenOpen(month.findViewById(R.id.t_statistics_btn), "/storage/statistics/1446/01_t");
    }

    @Test
    public void lawsAreDownloadedThenOpened() {
        SyncTest.signInAndSync(server.api);
        View list = open(TrafficLaws.class).findViewById(R.id.traffic_laws_rv);
        assertEquals(2, count(list));
        View law = row(list, 0);
        assertEquals("قانون المرور رقم 46 لسنة 1991", text(law, R.id.pdf_reader_btn));
        downloadThenOpen(law.findViewById(R.id.pdf_reader_btn), "/storage/laws/traffic-law");
    }

    @Test
    public void servicesHubOpensEachService() {
        // cardsVisible is static and survives between activities, so it is reset before opening to
        // start with the cards hidden.
        ServicesActivity.cardsVisible = false;
        ServicesActivity hub = open(ServicesActivity.class);
        assertFalse(hub.findViewById(R.id.cardView1).isShown());
        // Tapping the vehicle licence button reveals the second card, whose buttons are tapped
        // next.
        hub.findViewById(R.id.vehicle_license_btn).performClick();
        assertTrue(hub.findViewById(R.id.cardView2).isShown());
        // Each startedName call consumes the start made by the click just before it.
        hub.findViewById(R.id.my_vehicles_btn).performClick();
        assertEquals(".MyVehiclesActivity", startedName());
        hub.findViewById(R.id.my_licenses_btn).performClick();
        assertEquals(".MyDriveLicenseActivity", startedName());
        hub.findViewById(R.id.irregularity_btn).performClick();
        assertEquals(".ViolationQueryActivity", startedName());
        hub.findViewById(R.id.query_violation_btn).performClick();
        assertEquals(".ViolationDocumentActivity", startedName());
    }

    @Test
    public void serviceGuideShowsFeesTotalAndDocuments() {
        SyncTest.signInAndSync(server.api);
        TrafficRules rules = open(TrafficRules.class);
        rules.findViewById(R.id.electronic_guide_btn).performClick();
        assertFalse(rules.findViewById(R.id.normal_guide_layout).isShown());
        assertTrue(rules.findViewById(R.id.electronic_guide_layout).isShown());
        rules.findViewById(R.id.normal_guide_btn).performClick();
        // Returning to the normal guide must leave the player stopped.
        assertFalse(rules.player.isPlaying());
        // The three spinners cascade, each filled from the choice above it, and the last choice
        // starts the guide screen.
        pick(rules.findViewById(R.id.request_group_sp), 1);
        pick(rules.findViewById(R.id.request_type_sp), 1);
        pick(rules.findViewById(R.id.sub_request_type_sp), 1);
        ServiceGuideShowActivity guide = next(ServiceGuideShowActivity.class);
        assertEquals("تجديد رخصة مركبة خصوصي", text(guide.getWindow().getDecorView(), R.id.service_name_tv));
        View fees = guide.findViewById(R.id.service_show_rv);
        assertEquals(2, count(fees));
        // Only required fees are counted at first: 5000. Ticking the optional row adds 1000,
        // giving 6000, and unticking restores 5000.
        assertEquals("5000.0 ريال ", text(guide.getWindow().getDecorView(), R.id.total_price_tv));
        View optional = row(fees, 1);
        assertEquals(guide.getString(R.string.optional), text(optional, R.id.details_tv));
        CheckBox tick = optional.findViewById(R.id.checkbox);
        tick.performClick();
        assertEquals("6000.0 ريال ", text(guide.getWindow().getDecorView(), R.id.total_price_tv));
        tick.performClick();
        assertEquals("5000.0 ريال ", text(guide.getWindow().getDecorView(), R.id.total_price_tv));
        guide.findViewById(R.id.activities_btn).performClick();
        assertTrue(dialogText().contains("1-صورة البطاقة الشخصية"));
    }

    @Test
    public void servicesGuideHubButtons() {
        TrafficServicesGuideActivity hub = open(TrafficServicesGuideActivity.class);
        hub.findViewById(R.id.guide_traffic_rules_btn).performClick();
        assertEquals(".TrafficRules", startedName());
        hub.findViewById(R.id.guide_viol_charges_btn).performClick();
        assertEquals(".ViolChargesActivity", startedName());
        hub.findViewById(R.id.guide_statistics_btn).performClick();
        assertEquals(".StatisticsActivity", startedName());
    }

    @Test
    public void contactFormChecksFieldsThenSends() throws Exception {
        // The click is made while the type spinner is still empty, and the test goes on only if it
        // throws nothing.
        ContactActivity early = open(ContactActivity.class); // no contact types synced yet
        early.findViewById(R.id.send_contact_btn).performClick();
        assertEquals(0, ((Spinner) early.findViewById(R.id.contact_type_sp)).getCount());
        SyncTest.signInAndSync(server.api);
        ContactActivity contact = open(ContactActivity.class);
        pick(contact.findViewById(R.id.contact_type_sp), 1);
        // The current message count marks where this test's message will appear in the list the
        // server keeps.
        int sent = server.api.contactMessages().size();
        contact.findViewById(R.id.send_contact_btn).performClick();
        TextView subject = contact.findViewById(R.id.subject_et);
        // An empty subject is flagged on the field itself and nothing is sent.
        assertEquals(contact.getString(R.string.this_field_is_required), String.valueOf(subject.getError()));
        subject.setText("Signal out");
        ((TextView) contact.findViewById(R.id.content_et)).setText("The signal at Tahrir square is out.");
        contact.findViewById(R.id.send_contact_btn).performClick();
        waitUntil("the answer", 10, () -> dialog() != null);
        assertTrue(dialogText().contains("Your message was sent. Thank you."));
        JSONObject message = server.api.contactMessages().get(sent);
        // Spinner position 1 is sent as contactType "2"; the phone is not typed on this screen, so
        // it comes from stored account data.
        assertEquals("2", message.getString("contactType"));
        assertEquals("Signal out", message.getString("subject"));
        assertEquals("777123456", message.getString("phone"));
    }

    @Test
    public void contactRefusedByTheServerShowsItsStatusAndMessage() {
        SyncTest.signInAndSync(server.api);
        // Replacing the stored token makes the server refuse the send with 401. The dialog shows
        // the status in parentheses and the server's message, joined here by "|".
        RuntimeEnvironment.getApplication().getSharedPreferences("ALMEROR_APP_SR", 0).edit()
                .putString("token", "expired").commit();
        ContactActivity contact = open(ContactActivity.class);
        pick(contact.findViewById(R.id.contact_type_sp), 2);
        ((TextView) contact.findViewById(R.id.subject_et)).setText("Signal out");
        ((TextView) contact.findViewById(R.id.content_et)).setText("The signal at Tahrir square is out.");
        contact.findViewById(R.id.send_contact_btn).performClick();
        waitUntil("the answer", 10, () -> dialog() != null);
        assertTrue(dialogText().contains("(401)|Unauthenticated."));
    }

    @Test
    public void fixedBlackPointsFilterByGovernorate() {
        SyncTest.signInAndSync(server.api);
        FixedBlackPoints points = open(FixedBlackPoints.class);
        assertEquals(2, count(points.findViewById(R.id.fixed_bp_rv)));
        // Position 2 has no points, so the list empties; position 1 brings back a point.
        pick(points.findViewById(R.id.fixed_bp_sp), 2);
        assertEquals(0, count(points.findViewById(R.id.fixed_bp_rv)));
        pick(points.findViewById(R.id.fixed_bp_sp), 1);
        View point = row(points.findViewById(R.id.fixed_bp_rv), 0);
        assertEquals("جولة كنتاكي", text(point, R.id.bp_location_btn));
        // Tapping the location leaves the reasons section GONE.
        point.findViewById(R.id.bp_location_btn).performClick();
        assertEquals(View.GONE, point.findViewById(R.id.reasons_layout).getVisibility());
    }

    @Test
    public void roadSignOpensLarger() {
        InstructionsActivity signs = open(InstructionsActivity.class);
        View sign = row(signs.findViewById(R.id.signs_rv), 0);
        assertEquals("إشارة ضوئية", text(sign, R.id.description_tv));
        sign.findViewById(R.id.sign_iv).performClick();
        assertTrue(dialogText().contains("إشارة ضوئية"));
    }

    @Test
    public void privacyPolicyStepsForwardAndBack() {
        PolicyPrivacyActivity policy = open(PolicyPrivacyActivity.class);
        policy.findViewById(R.id.bt_continue_title).performClick();
        policy.findViewById(R.id.bt_continue_description).performClick();
        assertTrue(policy.findViewById(R.id.lyt_time).isShown());
        assertFalse(policy.findViewById(R.id.lyt_description).isShown());
        policy.findViewById(R.id.tv_label_description).performClick();
        assertTrue(policy.findViewById(R.id.lyt_description).isShown());
        assertFalse(policy.findViewById(R.id.lyt_time).isShown());
        policy.findViewById(R.id.bt_continue_description).performClick();
        policy.findViewById(R.id.bt_back_time).performClick();
        assertTrue(policy.findViewById(R.id.lyt_description).isShown());
        assertFalse(policy.findViewById(R.id.lyt_time).isShown());
    }

    @Test
    public void branchMapShowsTheServerLocations() {
        // Only sign-in is done, with no sync, so the locations come from a request the map screen
        // makes itself, and are polled until both arrive.
        SyncTest.signIn();
        MapsActivity map = open(MapsActivity.class);
        ListView markers = map.findViewById(R.id.maps_locations_lv);
        waitUntil("the locations", 10, () -> markers.getCount() == 2);
        String marker = String.valueOf(markers.getItemAtPosition(0));
        assertTrue(marker, marker.startsWith("الإدارة العامة للمرور\n"));
        // The marker list and locationPoints must both hold the same two server locations.
        assertEquals(2, map.locationPoints.size());
    }

    @Test
    public void plainScreensShowTheirText() {
        assertTrue(shown(open(OpinionsActivity.class).getWindow().getDecorView()).contains("Share your opinion"));
        assertTrue(shown(open(TendersActivity.class).getWindow().getDecorView()).contains("No tenders"));
        assertTrue(shown(open(DirectionsActivity.class).getWindow().getDecorView()).contains("Directions"));
        assertTrue(shown(open(AboutActivity.class).getWindow().getDecorView()).contains("About us"));
        // This screen is checked through its title rather than its shown texts.
        assertEquals("أكثر الطرق ازدحاماً", String.valueOf(open(MostCrowdedRoadActivity.class).getTitle()));
    }
}
