package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import java.util.Objects;

import net.selbeto.tpsapplication1.ConfirmRegistration;
import net.selbeto.tpsapplication1.LoginActivity;

/**
 * OK-button listener for the dialogs shown by {@code ConfirmRegistration}.
 * Mode {@link #MODE_GO_LOGIN} clears the {@code RegisteredNotConfirmed} flag
 * and routes to the login screen; any other mode closes the dialog and then
 * routes to login.
 */
public final class RegistrationDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Mode 0 clears the unconfirmed flag; other modes only route to login.
     */
    private static final int MODE_GO_LOGIN = 0;

    public final int mode;
    public final ConfirmRegistration activity;

    public RegistrationDialogClickListener(ConfirmRegistration activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case MODE_GO_LOGIN:
                activity.prefsEditor.putBoolean("RegisteredNotConfirmed", false);
                // apply stores asynchronously before navigation begins.
                activity.prefsEditor.apply();
                // Closes the login and registration screens, then reopens login.
                try {
                    ((LoginActivity) LoginActivity.class.newInstance()).finishAffinity();
                    ((ConfirmRegistration) ConfirmRegistration.class.newInstance()).finishAffinity();
                    // Inside the try, so a reflection failure skips opening login.
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                } catch (IllegalAccessException | InstantiationException e) {
                    // requireNonNull throws if the exception has no message.
                    Log.e(activity.className, Objects.requireNonNull(e.getMessage()));
                }
                dialog.dismiss();
                break;
            default:
                // Dismisses before navigating, unlike mode 0, which dismisses afterwards.
                dialog.dismiss();
                try {
                    ((LoginActivity) LoginActivity.class.newInstance()).finishAffinity();
                    ((ConfirmRegistration) ConfirmRegistration.class.newInstance()).finishAffinity();
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                } catch (IllegalAccessException | InstantiationException e) {
                    Log.e(activity.className, Objects.requireNonNull(e.getMessage()));
                }
                break;
        }
    }
}
