/*
 * Handles button clicks on dialogs shown by MyVehiclesActivity. Kinds 0, 1, 2, 4, 5, 7 and 8 just
 * dismiss the dialog. Kinds 3 and 6, and any value without its own case, log the user out: they
 * reset the session entries in ALMEROR_APP_SR, empty D_LICENSE_SR and V_LICENSE_SR, open
 * LoginActivity and finish the activity stack. The three logout branches repeat identical steps,
 * so a change to logout has to be made in each of them.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import net.selbeto.tpsapplication1.LoginActivity;
import net.selbeto.tpsapplication1.MyVehiclesActivity;

public final class LogoutDialogListener2 implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * Context for the three preference files and for launching LoginActivity; finishAffinity is
     * called on it.
     */
    public final MyVehiclesActivity activity;

    public LogoutDialogListener2(MyVehiclesActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int flag;
        SharedPreferences.Editor appEditor;
        SharedPreferences.Editor driveEditor;
        SharedPreferences.Editor vehicleEditor;
        switch(this.kind) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            case 2:
                dialog.dismiss();
                return;
            case 3:
                // Log out: clear the session and stored licenses, then return to the login screen
                flag = MyVehiclesActivity.DEFAULT_FLAG;
                // Mode 0 is Context.MODE_PRIVATE. All three editors are opened first and committed
                // together further down.
                appEditor = this.activity.getSharedPreferences("ALMEROR_APP_SR", 0).edit();
                driveEditor = this.activity.getSharedPreferences("D_LICENSE_SR", 0).edit();
                vehicleEditor = this.activity.getSharedPreferences("V_LICENSE_SR", 0).edit();
                appEditor.putBoolean("userLoggedIn", false);
                appEditor.putBoolean("userRegistered", false);
                appEditor.putBoolean("RegisteredNotConfirmed", false);
                appEditor.putBoolean("Unauthenticated", true);
                // Putting a null string has the same effect as removing the key, so readers of
                // userId, nw_user and userFullName get their own default. regType and
                // mobile_verified_at are stored as empty strings instead.
                appEditor.putString("userId", (String)null);
                appEditor.putString("nw_user", (String)null);
                appEditor.putString("regType", "");
                appEditor.putString("userFullName", (String)null);
                appEditor.putString("userFullName", (String)null);
                appEditor.putString("mobile_verified_at", "");
                // clear drops every key of that file when the editor is applied, including keys
                // this code never names.
                vehicleEditor.clear();
                driveEditor.clear();
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so LoginActivity started below already reads the logged-out values.
                appEditor.apply();
                vehicleEditor.apply();
                driveEditor.apply();
                // finishAffinity closes this activity and the ones below it with the same
                // affinity, so Back cannot return to signed-in screens.
                this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
                this.activity.finishAffinity();
                dialog.dismiss();
                return;
            case 4:
                dialog.dismiss();
                return;
            case 5:
                dialog.dismiss();
                return;
            case 6:
                // Same logout sequence as kind 3.
                flag = MyVehiclesActivity.DEFAULT_FLAG;
                appEditor = this.activity.getSharedPreferences("ALMEROR_APP_SR", 0).edit();
                driveEditor = this.activity.getSharedPreferences("D_LICENSE_SR", 0).edit();
                vehicleEditor = this.activity.getSharedPreferences("V_LICENSE_SR", 0).edit();
                appEditor.putBoolean("userLoggedIn", false);
                appEditor.putBoolean("userRegistered", false);
                appEditor.putBoolean("RegisteredNotConfirmed", false);
                appEditor.putBoolean("Unauthenticated", true);
                appEditor.putString("userId", (String)null);
                appEditor.putString("nw_user", (String)null);
                appEditor.putString("regType", "");
                appEditor.putString("userFullName", (String)null);
                appEditor.putString("userFullName", (String)null);
                appEditor.putString("mobile_verified_at", "");
                vehicleEditor.clear();
                driveEditor.clear();
                appEditor.apply();
                vehicleEditor.apply();
                driveEditor.apply();
                this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
                this.activity.finishAffinity();
                dialog.dismiss();
                return;
            case 7:
                dialog.dismiss();
                return;
            case 8:
                dialog.dismiss();
                return;
            default:
                // Any kind without its own case also logs out, using the same steps as kind 3.
                flag = MyVehiclesActivity.DEFAULT_FLAG;
                appEditor = this.activity.getSharedPreferences("ALMEROR_APP_SR", 0).edit();
                driveEditor = this.activity.getSharedPreferences("D_LICENSE_SR", 0).edit();
                vehicleEditor = this.activity.getSharedPreferences("V_LICENSE_SR", 0).edit();
                appEditor.putBoolean("userLoggedIn", false);
                appEditor.putBoolean("userRegistered", false);
                appEditor.putBoolean("RegisteredNotConfirmed", false);
                appEditor.putBoolean("Unauthenticated", true);
                appEditor.putString("userId", (String)null);
                appEditor.putString("nw_user", (String)null);
                appEditor.putString("regType", "");
                appEditor.putString("userFullName", (String)null);
                appEditor.putString("userFullName", (String)null);
                appEditor.putString("mobile_verified_at", "");
                vehicleEditor.clear();
                driveEditor.clear();
                appEditor.apply();
                vehicleEditor.apply();
                driveEditor.apply();
                this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
                this.activity.finishAffinity();
                dialog.dismiss();
        }
    }
}
