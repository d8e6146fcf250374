/*
 * Dialog button handler for MyDriveLicenseActivity. Variant 1 signs the user out and every other
 * variant only dismisses. Signing out writes signed-out values to the main preference file and
 * empties the vehicle and driving licence files. It then commits all three, opens LoginActivity
 * and closes the current task's activities.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import net.selbeto.tpsapplication1.LoginActivity;
import net.selbeto.tpsapplication1.MyDriveLicenseActivity;

public final class LogoutDialogListener3 implements DialogInterface.OnClickListener
{
  public final MyDriveLicenseActivity activity;

  public final int variant;

  public LogoutDialogListener3(MyDriveLicenseActivity activity, int variant)
  {
    this.variant = variant;
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    switch(variant)
    {
      case 0:
        dialog.dismiss();
        break;

      // Clear the stored session and return to the login screen
      case 1:
        SharedPreferences preferences =
          activity.getSharedPreferences("ALMEROR_APP_SR", Context.MODE_PRIVATE);
        SharedPreferences vLicensePrefs =
          activity.getSharedPreferences("V_LICENSE_SR", Context.MODE_PRIVATE);
        SharedPreferences dLicensePrefs =
          activity.getSharedPreferences("D_LICENSE_SR",
            Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();
        SharedPreferences.Editor driveEditor = dLicensePrefs.edit();
        SharedPreferences.Editor vehicleEditor = vLicensePrefs.edit();

        // Only the listed keys change in the main file. Other keys there, such as the token and
        // role that ServiceListAdapter reads, stay as they are.
        editor.putBoolean("userLoggedIn", false);
        editor.putBoolean("userRegistered", false);
        editor.putBoolean("RegisteredNotConfirmed", false);
        editor.putBoolean("Unauthenticated", true);
        // Passing null to putString removes the key, so later reads get their default value.
        editor.putString("userId", null);
        editor.putString("nw_user", null);
        editor.putString("regType", "");
        editor.putString("userFullName", null);
        editor.putString("userFullName", null);
        editor.putString("mobile_verified_at", "");

        // Clear the vehicle license and driving license preferences as well
        vehicleEditor.clear();
        driveEditor.clear();

        // apply() updates the in-memory values at once and writes to disk in the background, so
        // LoginActivity already sees the signed-out state.
        editor.apply();
        vehicleEditor.apply();
        driveEditor.apply();
        activity.startActivity(new Intent(activity, LoginActivity.class));
        // finishAffinity closes this activity and the ones below it in the task, so Back cannot
        // return to a signed-in screen.
        activity.finishAffinity();
        dialog.dismiss();
        break;

      default:
        dialog.dismiss();
        break;
    }
  }
}
