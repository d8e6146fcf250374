/*
 * Buttons of the logout confirmation on VehicleLicenseRenewActivity. Kind 1 resets the session
 * flags in ALMEROR_APP_SR, empties the D_LICENSE_SR and V_LICENSE_SR stores, and opens
 * LoginActivity. It then finishes this activity and those below it in the task. Kinds 0 and 2 just
 * dismiss the dialog.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import app.model.Vehicle;
import net.selbeto.tpsapplication1.LoginActivity;
import net.selbeto.tpsapplication1.VehicleLicenseRenewActivity;

public final class VehicleLicenseLogoutListener implements DialogInterface.OnClickListener {
    public final int kind;

    public VehicleLicenseLogoutListener(VehicleLicenseRenewActivity vehicleLicenseRenewActivity, int kind) {
        this.kind = kind;
        activity = vehicleLicenseRenewActivity;
    }
    public final VehicleLicenseRenewActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (kind != 0) {
            if (kind != 1) {
                dialogInterface.dismiss();
                return;
            }
            Vehicle vehicle = VehicleLicenseRenewActivity.vehicleLicense;
            SharedPreferences sharedPreferences = this.activity.getSharedPreferences("ALMEROR_APP_SR", Context.MODE_PRIVATE);
            SharedPreferences dl = this.activity.getSharedPreferences("D_LICENSE_SR", Context.MODE_PRIVATE);
            SharedPreferences vhcl = this.activity.getSharedPreferences("V_LICENSE_SR", Context.MODE_PRIVATE);
            SharedPreferences.Editor ad = sharedPreferences.edit();
            SharedPreferences.Editor edix = dl.edit();
            SharedPreferences.Editor adix = vhcl.edit();
            ad.putBoolean("userLoggedIn", false);
            ad.putBoolean("userRegistered", false);
            ad.putBoolean("RegisteredNotConfirmed", false);
            // The login state is left as unauthenticated, with the logged-in, registered and
            // pending-confirmation flags all false.
            ad.putBoolean("Unauthenticated", true);
            // In SharedPreferences, putting a null string removes the key.
            ad.putString("userId", null);
            ad.putString("nw_user", null);
            ad.putString("regType", "");
            ad.putString("userFullName", null);
            ad.putString("userFullName", null);
            ad.putString("mobile_verified_at", "");

            // Both license stores are cleared completely rather than key by key.
            adix.clear();
            edix.clear();
            // apply updates the in-memory values at once and writes to disk in the background, so
            // LoginActivity already sees the reset state.
            ad.apply();
            adix.apply();
            edix.apply();
            this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
            // finishAffinity removes this activity and those below it in the task, so Back cannot
            // return to the logged-in screens.
            this.activity.finishAffinity();
            dialogInterface.dismiss();
        } else {
            dialogInterface.dismiss();
        }
    }
}
