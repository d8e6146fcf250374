package callbacks;

import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;

import net.selbeto.tpsapplication1.HomActivity;

/**
 * In-app update listener of HomActivity: an immediate update already in progress (update
 * availability 3) is resumed through the update flow, whose result comes back with request code 490.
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
        if (info.updateAvailability() == 3) {
            try {
                activity.appUpdateManager.startUpdateFlowForResult(info, 1, activity, 490);
            } catch (IntentSender.SendIntentException e) {
                Log.e("HomeActivity", "Update flow failed to start", e);
            }
        }
    }
}
