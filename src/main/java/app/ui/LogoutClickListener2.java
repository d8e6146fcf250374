/*
 * Signs the user out from a dialog button. It resets the login flags and user fields in
 * ALMEROR_APP_SR and empties the two licence preference files. It then opens LoginActivity and
 * finishes every activity in HomActivity's task affinity. The HomActivity comes from
 * handler.data2, which must hold one, or the first cast throws ClassCastException.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import app.response.ResponseHandler;
import net.selbeto.tpsapplication1.HomActivity;
import net.selbeto.tpsapplication1.LoginActivity;

/**
 * Signs the user out: clears the saved login and licence data and returns to
 * the login screen.
 */
public final class LogoutClickListener2 implements DialogInterface.OnClickListener {

    /**
     * Only mode 0 has its own branch; the dialog is dismissed at the end whatever the mode.
     */
    public final int mode;
    public final ResponseHandler handler;

    public LogoutClickListener2(ResponseHandler handler, int mode) {
        this.mode = mode;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // All three editors are taken before any write, and each is applied only after every
        // change is staged.
        SharedPreferences.Editor userEd = ((HomActivity) handler.data2).getSharedPreferences("ALMEROR_APP_SR", Context.MODE_PRIVATE).edit();
        SharedPreferences.Editor vlicenseEd = ((HomActivity) handler.data2).getSharedPreferences("V_LICENSE_SR", Context.MODE_PRIVATE).edit();
        SharedPreferences.Editor dlicenseEd = ((HomActivity) handler.data2).getSharedPreferences("D_LICENSE_SR", Context.MODE_PRIVATE).edit();

        // putString with null removes the key from SharedPreferences, so userId, token and the
        // other nulled fields are deleted rather than stored.
        userEd.putBoolean("userLoggedIn", false);
        userEd.putBoolean("userRegistered", false);
        userEd.putBoolean("RegisteredNotConfirmed", false);
        userEd.putBoolean("Unauthenticated", true);
        userEd.putString("userId", null);
        userEd.putString("nw_user", null);
        userEd.putString("regType", "");
        userEd.putString("userFullName", null);
        userEd.putString("token", null);
        userEd.putString("mobile", null);
        userEd.putString("mobile_verified_at", "");

        // clear() drops every key in the licence files, whatever was saved there.
        vlicenseEd.clear();
        dlicenseEd.clear();

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // LoginActivity already reads the signed-out values.
        userEd.apply();
        vlicenseEd.apply();
        dlicenseEd.apply();

        // Send the user back to the login screen.
        Intent intent = new Intent(((HomActivity) handler.data2), LoginActivity.class);
        ((HomActivity) handler.data2).startActivity(intent);
        ((HomActivity) handler.data2).finishAffinity();
        switch (mode) {
            case 0:
                dialog.dismiss();
                break;
        }
        dialog.dismiss();
    }
}
