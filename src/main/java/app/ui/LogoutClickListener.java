/*
 * Runs the button clicks of alert dialogs shown over HomActivity, choosing an action by the mode
 * given to the constructor. Modes 2 and 5 log the user out: they reset the account entries in
 * ALMEROR_APP_SR, empty the D_LICENSE_SR and V_LICENSE_SR files, open LoginActivity and close the
 * current activities. Every other mode, listed or default, only dismisses the dialog.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import net.selbeto.tpsapplication1.HomActivity;
import net.selbeto.tpsapplication1.LoginActivity;

public final class LogoutClickListener implements DialogInterface.OnClickListener {

    public final int mode;

    public final HomActivity activity;

    public LogoutClickListener(HomActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The which argument is never read, so the listener acts the same on whichever button it
        // is attached to.
        switch (mode) {
            case 0:
            case 1:
            case 3:
            case 4:
            case 6:
            case 7:
            case 8:
                dialog.dismiss();
                break;

            case 2: {

                    // The editors for all three preference files are opened together so that the
                    // account reset and both license wipes are applied before the login screen
                    // starts.
                    SharedPreferences.Editor userEditor = activity.getSharedPreferences("ALMEROR_APP_SR", Context.MODE_PRIVATE).edit();
                    SharedPreferences.Editor userDLicenseEditor = activity.getSharedPreferences("D_LICENSE_SR", Context.MODE_PRIVATE).edit();
                    SharedPreferences.Editor userVLicenseEditor = activity.getSharedPreferences("V_LICENSE_SR", Context.MODE_PRIVATE).edit();
                    // The flags end as not logged in, not registered and not pending confirmation,
                    // with Unauthenticated set to true. putString with null removes the key, while
                    // regType and mobile_verified_at are kept as empty strings instead.
                    userEditor.putBoolean("userLoggedIn", false);
                    userEditor.putBoolean("userRegistered", false);
                    userEditor.putBoolean("RegisteredNotConfirmed", false);
                    userEditor.putBoolean("Unauthenticated", true);
                    userEditor.putString("userId", null);

                    userEditor.putString("nw_user", null);

                    userEditor.putString("regType", "");
                    userEditor.putString("userFullName", null);

                    userEditor.putString("token", null);
                    userEditor.putString("mobile", null);
                    userEditor.putString("mobile_verified_at", "");
                    // clear is carried out first when the editor is applied, so these two files
                    // end with no entries.
                    userVLicenseEditor.clear();
                    userDLicenseEditor.clear();
                    // Only mode 2 blanks roles and role_id, and only when the activity's regType
                    // is not null; mode 5 leaves both untouched.
                    if (activity.regType != null) {

                        userEditor.putString("roles", "");
                        userEditor.putString("role_id", "");

                    }
                    // apply changes the in-memory preferences at once, so LoginActivity already
                    // sees the logged-out values while the disk write finishes in the background.
                    userEditor.apply();
                    userVLicenseEditor.apply();
                    userDLicenseEditor.apply();
                    Intent intent = new Intent(activity, LoginActivity.class);

                    activity.startActivity(intent);

                    // finishAffinity closes this activity and the ones below it with the same
                    // affinity, so Back from the login screen does not return to them.
                    activity.finishAffinity();
                dialog.dismiss();

                break;
            }

            case 5: {

                    // The same reset as mode 2, except for roles and role_id.
                    SharedPreferences.Editor userEditor = activity.getSharedPreferences("ALMEROR_APP_SR", Context.MODE_PRIVATE).edit();
                    SharedPreferences.Editor userDLicenseEditor = activity.getSharedPreferences("D_LICENSE_SR", Context.MODE_PRIVATE).edit();
                    SharedPreferences.Editor userVLicenseEditor = activity.getSharedPreferences("V_LICENSE_SR", Context.MODE_PRIVATE).edit();
                    userEditor.putBoolean("userLoggedIn", false);
                    userEditor.putBoolean("userRegistered", false);
                    userEditor.putBoolean("RegisteredNotConfirmed", false);
                    userEditor.putBoolean("Unauthenticated", true);
                    userEditor.putString("userId", null);

                    userEditor.putString("nw_user", null);

                    userEditor.putString("regType", "");
                    userEditor.putString("userFullName", null);


                    userEditor.putString("token", null);
                    userEditor.putString("mobile", null);
                    userEditor.putString("mobile_verified_at", "");
                    userVLicenseEditor.clear();
                    userDLicenseEditor.clear();
                    userEditor.apply();
                    userVLicenseEditor.apply();
                    userDLicenseEditor.apply();
                    Intent intent = new Intent(activity, LoginActivity.class);

                    activity.startActivity(intent);

                    activity.finishAffinity();
                dialog.dismiss();

                break;
            }

            default:
                dialog.dismiss();

        }

    }

}
