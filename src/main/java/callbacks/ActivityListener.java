package callbacks;

import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import net.selbeto.tpsapplication1.HomActivity;

/**
 * In-app update listener of HomActivity: an immediate update already in progress is resumed
 * through the update flow, whose result comes back with request code 490.
 */
public final class ActivityListener implements OnSuccessListener<AppUpdateInfo> {
    public final int kind;
    public final HomActivity activity;

    public ActivityListener(int kind, HomActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(AppUpdateInfo info) {
        // Only an update the developer already triggered is resumed; other availability states are
        // left alone here.
        if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            try {
                // IMMEDIATE keeps the app in the update flow until it completes. The result comes
                // back to HomActivity with request code 490.
                activity.appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, 490);
            } catch (IntentSender.SendIntentException e) {
                // A failure to start the flow is only logged, and the app carries on.
                Log.e("HomeActivity", "Update flow failed to start", e);
            }
        }
    }
}
