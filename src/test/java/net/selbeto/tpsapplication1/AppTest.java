package net.selbeto.tpsapplication1;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import server.Server;

/** Base of the app's tests: the server stand-in answers, and time can pass while network answers arrive. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Server server;

    @Before
    public void startServer() throws Exception {
        // A new server is started before every test, so each test begins from its own data and
        // request log.
        server = Server.startForApp();
        ShadowEnvironment.addExternalDir("sdcard"); // the phone's shared storage (getExternalMediaDirs)
        Application app = RuntimeEnvironment.getApplication(); // granted what the manifest asks, as by the settings
        Shadows.shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    /** Lets main-thread time pass (100 ms steps) until the condition holds, or fails after the given seconds. */
    protected static void waitUntil(String what, double seconds, BooleanSupplier condition) {
        // The condition is checked before any time passes, so one that already holds returns at
        // once. With 10 seconds, the checks run at t = 0 to 10100 and at most 101 steps are
        // waited.
        for (long t = 0; !condition.getAsBoolean(); t += 100) {
            if (t > seconds * 1000) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                // The real sleep gives background threads time to receive answers. The idle then
                // runs what they posted to the paused main looper and moves its clock forward.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The activity that the app last asked the host to start, started as the host would. */
    protected static <T extends Activity> T next(Class<T> cls) {
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, and it gives null when nothing was
        // started.
        if (intent == null || !intent.getComponent().getClassName().equals(cls.getName())) {
            throw new AssertionError("expected " + cls.getSimpleName() + " to start, got " + intent);
        }
        // The activity is built with the app's own intent so that its extras reach onCreate.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
