/*
 * App-store stand-in for the device stand-in: a Robolectric shadow of the Play app-update library's
 * AppUpdateManagerFactory. Where the app asks the factory for its manager it gets the one store answer the device
 * holds, the library's own FakeAppUpdateManager, which does the work; the device command `update` sets what it says:
 *
 *   update available <versionCode>   the store offers that version (only one newer than the installed version code)
 *   update downloaded                the offered update has been downloaded, waiting to be installed
 *
 * When the app asks the store to complete the install, the next screen print says so.
 */
package device;

import android.app.Activity;
import android.content.Context;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AppUpdateManagerFactory.class)
public class Store {

    private static FakeAppUpdateManager manager;
    private static boolean installTold;

    /**
     * The context is ignored and every call gets the same shared FakeAppUpdateManager, unlike the
     * library's factory, whose manager asks the Play Store.
     */
    @Implementation
    protected static AppUpdateManager create(Context context) {
        return manager();
    }

    static FakeAppUpdateManager manager() {
        if (manager == null) {
            manager = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
        }
        return manager;
    }

    /** The `update` command. */
    static void command(String[] w) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        long installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).getLongVersionCode();
        if (w.length > 2 && w[1].equals("available")) {
            int version = Integer.parseInt(w[2]);
            if (version > installed) {
                manager().setUpdateAvailable(version);
                System.out.println("store: version " + version + " available (installed: " + installed + ")");
            } else {
                manager().setUpdateNotAvailable();
                System.out.println("store: nothing newer than the installed version " + installed);
            }
        } else if (w.length == 2 && w[1].equals("downloaded")) {
            AppUpdateInfo info = manager().getAppUpdateInfo().getResult();
            if (info.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE) {
                System.out.println("store: no update offered to download (update available <versionCode> first)");
                return;
            }
            // the flexible flow the store runs, accepted and downloaded; the fake starts no activity
            manager().startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, (Activity) null, 0);
            manager().userAcceptsUpdate();
            manager().downloadStarts();
            manager().downloadCompletes();
            installTold = false;
            System.out.println("store: version " + info.availableVersionCode() + " downloaded, waiting to be installed");
        } else {
            System.out.println("? update available <versionCode> | update downloaded");
        }
    }

    /** Once the app has asked the store to complete the install: a line for the screen print. */
    static String news() {
        if (manager == null || !manager.isInstallSplashScreenVisible() || installTold) {
            return null;
        }
        installTold = true;
        return "-- store: the app asked to complete the update; installing version "
                + manager.getAppUpdateInfo().getResult().availableVersionCode();
    }
}
