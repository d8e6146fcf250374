/*
 * Handles a button press in a dialog shown over ShowMyVehicleActivity, with kind, fixed at
 * construction, choosing the action. Kinds 1 and 5 run the same logout: they reset login flags and
 * identity strings in ALMEROR_APP_SR, wipe the D_LICENSE_SR and V_LICENSE_SR preference files
 * entirely, open LoginActivity and finish every activity in the task. Every other kind, including
 * values outside 0 to 6, only dismisses the dialog.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import net.selbeto.tpsapplication1.LoginActivity;
import net.selbeto.tpsapplication1.ShowMyVehicleActivity;

public final class LogoutDialogListener implements DialogInterface.OnClickListener {
	// 1 and 5 log the user out; every other value only dismisses the dialog
	public final int kind;
	public final ShowMyVehicleActivity activity;

	public LogoutDialogListener(ShowMyVehicleActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
    public final void onClick(DialogInterface dialog, int which) {
		switch (kind) {
			case 0: {
				dialog.dismiss();
				return;
			}
			case 1: {
				// Only the session keys written below change here; other entries in ALMEROR_APP_SR
				// are kept, whereas the two license files lose all their keys.
				SharedPreferences preferences = activity.getSharedPreferences("ALMEROR_APP_SR", Context.MODE_PRIVATE);
				SharedPreferences.Editor appEditor = preferences.edit();
				SharedPreferences.Editor dLicenceEditor = activity.getSharedPreferences("D_LICENSE_SR", Context.MODE_PRIVATE).edit();
				SharedPreferences.Editor vLicenceEditor = activity.getSharedPreferences("V_LICENSE_SR", Context.MODE_PRIVATE).edit();
				appEditor.putBoolean("userLoggedIn", false);
				appEditor.putBoolean("userRegistered", false);
				appEditor.putBoolean("RegisteredNotConfirmed", false);
				appEditor.putBoolean("Unauthenticated", true);
				// putString with null removes the key, so later reads fall back to their defaults.
				appEditor.putString("userId", null);
				appEditor.putString("nw_user", null);
				appEditor.putString("regType", "");
				appEditor.putString("userFullName", null);
				appEditor.putString("userFullName", null);
				appEditor.putString("mobile_verified_at", "");
				vLicenceEditor.clear();
				dLicenceEditor.clear();
				// apply writes to disk in the background but updates the in-memory values at once,
				// so LoginActivity, started next, already sees the logged-out state.
				appEditor.apply();
				vLicenceEditor.apply();
				dLicenceEditor.apply();
				activity.startActivity(new Intent(activity, LoginActivity.class));
				// Closes this activity and those below it in the task, so Back cannot return to
				// screens of the logged-out session.
				activity.finishAffinity();
				dialog.dismiss();
				return;
			}
			case 2: {
				dialog.dismiss();
				return;
			}
			case 3: {
				dialog.dismiss();
				return;
			}
			case 4: {
				dialog.dismiss();
				return;
			}
			case 5: {
				// Same logout as kind 1.
				SharedPreferences preferences = activity.getSharedPreferences("ALMEROR_APP_SR", Context.MODE_PRIVATE);
				SharedPreferences.Editor appEditor = preferences.edit();
				SharedPreferences.Editor dLicenceEditor = activity.getSharedPreferences("D_LICENSE_SR", Context.MODE_PRIVATE).edit();
				SharedPreferences.Editor vLicenceEditor = activity.getSharedPreferences("V_LICENSE_SR", Context.MODE_PRIVATE).edit();
				appEditor.putBoolean("userLoggedIn", false);
				appEditor.putBoolean("userRegistered", false);
				appEditor.putBoolean("RegisteredNotConfirmed", false);
				appEditor.putBoolean("Unauthenticated", true);
				appEditor.putString("userId", null);
				appEditor.putString("nw_user", null);
				appEditor.putString("regType", "");
				appEditor.putString("userFullName", null);
				appEditor.putString("userFullName", null);
				appEditor.putString("mobile_verified_at", "");
				vLicenceEditor.clear();
				dLicenceEditor.clear();
				appEditor.apply();
				vLicenceEditor.apply();
				dLicenceEditor.apply();
				activity.startActivity(new Intent(activity, LoginActivity.class));
				activity.finishAffinity();
				dialog.dismiss();
				return;
			}
			case 6: {
				dialog.dismiss();
				return;
			}
			default: {
				dialog.dismiss();
				return;
			}
		}
	}
}
