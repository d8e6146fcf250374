package net.selbeto.tpsapplication1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.widget.EditText;
import android.widget.Spinner;
import app.database.TrafficDatabaseHelper;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import server.Api;

/** Issue 4: after login HomActivity starts NewsService, whose passes fill the reference tables. */
public class SyncTest extends AppTest {

    /** Logs the seed citizen in through LoginActivity and opens home; returns the service HomActivity asked for. */
    static Intent signIn() {
        NewsService.isServiceRunning = false; // a new app process: the static flag starts false
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username_et)).setText("777123456");
        ((EditText) login.findViewById(R.id.password_et)).setText("password1");
        login.findViewById(R.id.login_btn).performClick();
        // The login activity finishes only once home has been opened.
        waitUntil("home", 10, () -> login.isFinishing());
        next(HomActivity.class);
        // This removes the service intent from the queue, so a later call returns the next one.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    /** Runs the service as the host does until its first pass is stored; it keeps running until stopSync. */
    static void startSync(Intent service, Api api) {
        // Created and started as the host would start it, with start id 1.
        Robolectric.buildService(NewsService.class, service).create().startCommand(0, 1);
        // The first pass counts as stored after at least 3 sync requests and rows in all three
        // tables. It gets up to 20 s.
        waitUntil("first pass stored", 20, () -> api.syncRequests().size() >= 3 && rows("tblgovernoratecoding") > 0
                && rows("contact_types") > 0 && rows("request_documents") >= 4);
    }

    static void nextPass() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // The worker thread takes its name from the service name. If that name changes,
            // nothing is interrupted and the next pass waits the full sleep.
            if (t.getName().equals("IntentService[WebService]")) {
                t.interrupt(); // ends the 60 s sleep; the loop ends too once isServiceRunning is false
            }
        }
    }

    static void stopSync() {
        // The flag must turn false before the interrupt. Otherwise the woken loop runs one more
        // pass.
        NewsService.isServiceRunning = false;
        nextPass();
    }

    static void signInAndSync(Api api) {
        startSync(signIn(), api);
        stopSync();
    }

    static long rows(String table) {
        return DatabaseUtils.queryNumEntries(
                new TrafficDatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase(), table);
    }

    @Test
    public void syncFillsTablesThenAsksOnlyForNewerRows() {
        Intent service = signIn();
        assertEquals(NewsService.class.getName(), service.getComponent().getClassName());
        // Stored statistics are year 2, months 1 and 3, so the request must ask for "2_3": the
        // latest year and its latest month.
        for (String month : new String[] {"1", "3"}) { // two months of the latest year, older first
            ContentValues statistic = new ContentValues();
            statistic.put("year_id", "2");
            statistic.put("month", month);
            new TrafficDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("statistics", null, statistic);
        }
        // Requests from before the service started are skipped; the first pass is the next 3.
        int before = server.api.syncRequests().size();
        startSync(service, server.api);
        try {
            List<Api.Request> first = server.api.syncRequests().subList(before, before + 3);
            assertTrue(first.stream().anyMatch(r -> r.scheme.equals("https") && r.host.startsWith("203.0.113.10")));
            // Requests without statisticId pass through the default.
            assertTrue(first.stream().allMatch(r -> "2_3".equals(r.params.getOrDefault("statisticId", "2_3"))));
            assertEquals(3, rows("contact_types"));
            assertEquals(6, rows("tblplattypecoding"));
            long documents = rows("request_documents");
            nextPass();
            waitUntil("second pass", 10, () -> server.api.syncRequests().size() >= before + 5);
            Api.Request again = server.api.syncRequests().subList(before + 3, before + 5).stream()
                    .filter(r -> r.scheme.equals("https") && r.path.equals("/api/getlawsNew")).findFirst().get();
            assertEquals("2", again.params.get("lawId"));
            assertEquals("3", again.params.get("contactTypeId"));
            assertEquals("6002_2", again.params.get("chargeCodingId"));
            long asked = System.currentTimeMillis();
            // Gives the second pass 1.5 s to store any answer before the tables are counted.
            waitUntil("second answers", 5, () -> System.currentTimeMillis() > asked + 1500);
            assertEquals(3, rows("contact_types")); // nothing newer came back
            assertEquals(documents, rows("request_documents")); // and the fixed-IP request is not sent again
            // a screen listing reference data shows what the server sent
            ContactActivity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
            assertEquals(3, ((Spinner) contact.findViewById(R.id.contact_type_sp)).getCount());
        } finally {
            // Stops the loop even when an assert fails, so it cannot outlive the test.
            stopSync();
        }
    }
}
