/*
 * Takes the server's answer as proof only, without reading its body: it closes the progress
 * dialog, writes three preference values through the activity's shared editor in one apply, and
 * shows a confirmation dialog.
 */
package app.ui;

import android.app.AlertDialog;

import com.android.volley.Response;

import net.selbeto.tpsapplication1.ConfirmRegistration;
import net.selbeto.tpsapplication1.R;

import org.json.JSONObject;

/**
 * Success listener of the confirmation-code check: records the verification time given by the
 * caller, clears the unconfirmed flag and tells the user; closing the dialog opens the home screen.
 */
public final class CodeSuccessListener implements Response.Listener<JSONObject> {
    public final ConfirmRegistration activity;
    public final int kind;
    public final String verifiedAt;

    public CodeSuccessListener(ConfirmRegistration activity, int kind, String verifiedAt) {
        this.activity = activity;
        this.kind = kind;
        this.verifiedAt = verifiedAt;
    }

    @Override
    public final void onResponse(JSONObject response) {
        // Dismiss only while showing, so a dialog that was already closed is left alone.
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        // Besides the time and the cleared flag, the user is also marked as logged in; all three
        // are saved by the single asynchronous apply below.
        activity.prefsEditor.putString("mobile_verified_at", verifiedAt);
        activity.prefsEditor.putBoolean("RegisteredNotConfirmed", false);
        activity.prefsEditor.putBoolean("userLoggedIn", true);
        activity.prefsEditor.apply();
        // Pressing done closes the dialog, as any AlertDialog button does, so the dismiss listener
        // moves on to the next screen whichever way the dialog is closed.
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.confirm_register_title))
                .setMessage(activity.getString(R.string.confirm_register_successfully))
                .setIcon(R.drawable.ic_baseline_done_outline_24)
                .setPositiveButton(activity.getString(R.string.done), new ConfirmDismissListener(0))
                .setOnDismissListener(new NextScreenDismissListener(0, activity))
                .show();
    }
}
