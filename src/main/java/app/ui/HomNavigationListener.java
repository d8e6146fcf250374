/*
 * Handles destination changes of HomActivity's navigation controller by mapping the new
 * destination's id to an activity to open. Contact, privacy policy, about, login and instructions
 * each start a fixed activity from HomActivity. The delete-account item instead fills in the
 * activity's progressDialog and sends a POST through the shared Volley queue, staying on the
 * current screen. Any other id is ignored.
 */
package app.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import app.multiplex.RequestQueueHolder;
import app.response.ResponseHandler;
import net.selbeto.tpsapplication1.ContactActivity;
import net.selbeto.tpsapplication1.HomActivity;
import net.selbeto.tpsapplication1.InstructionsActivity;
import net.selbeto.tpsapplication1.MainActivity;
import net.selbeto.tpsapplication1.PolicyPrivacyActivity;
import net.selbeto.tpsapplication1.R;
import net.selbeto.tpsapplication1.SettingActivity;

/**
 * Opens the screen chosen in the navigation menu of {@link HomActivity}.
 */
public final class HomNavigationListener implements NavController.OnDestinationChangedListener {

    public final HomActivity activity;

    public HomNavigationListener(HomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDestinationChanged(NavController navController,
                        NavDestination destination,
                        Bundle arguments) {
        Intent intent;
        // Only the destination id picks the branch; navController and arguments are not read.
        int id = destination.getId();

        if (id == R.id.nav_contact) {
            intent = new Intent(activity, ContactActivity.class);
        } else if (id == R.id.nav_privacy_policy) {
            intent = new Intent(activity, PolicyPrivacyActivity.class);
        } else if (id == R.id.nav_about) {
            intent = new Intent(activity, MainActivity.class);
        } else if (id == R.id.nav_delete_my_account) {
            // Stays on HomActivity: shows a waiting dialog and asks the server to remove the account.
            boolean[] handled = {false};
            // Title, message, icon and hide button are all set before show(), so each delete
            // request replaces whatever the activity's progressDialog showed last.
            String title = activity.getString(R.string.delete_my_account);
            String message = activity.getString(R.string.please_wait_until_remove_your_account);
            Drawable icon = activity.getResources().getDrawable(R.drawable.ic_delete);
            activity.progressDialog.setMessage(message);
            activity.progressDialog.setTitle(title);
            activity.progressDialog.setIcon(icon);
            activity.progressDialog.setButton(activity.getString(R.string.hide), new LogoutClickListener(activity, 3));
            activity.progressDialog.show();
            // handled is a one-element array, so the response handler holds the same array object
            // as this method.
            com.android.volley.Request request = new ApiRequest(activity, com.android.volley.Request.Method.POST, "https://traffic.example/api/user/remove",
                    new ResponseHandler(activity, handled, 18), new HomCallback(activity, 3), 5);
            // Volley retry policy: a 50,000 ms first timeout and one retry; with backoff
            // multiplier 1.0 the retry's timeout grows by 50,000 ms to 100,000 ms.
            request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(50000, 1, 1.0F));
            // The queue is obtained with the application context rather than the activity itself.
            RequestQueueHolder.getInstance(activity.getBaseContext().getApplicationContext()).add(request);
            Log.e("url :", "https://traffic.example/api/user/remove");
            // The return is required: intent is never assigned on this path, and HomActivity stays
            // on screen under the dialog.
            return;
        } else if (id == R.id.nav_login) {
            intent = new Intent(activity, SettingActivity.class);
        } else if (id != R.id.nav_instructions) {
            return; // unknown destination – no navigation
        } else {
            intent = new Intent(activity, InstructionsActivity.class);
        }
        // Reached only by the branches that assigned intent.
        activity.startActivity(intent);
    }
}
