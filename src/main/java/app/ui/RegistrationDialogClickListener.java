package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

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
                activity.finishAffinity();
                activity.startActivity(new Intent(activity, LoginActivity.class));
                dialog.dismiss();
                break;
            default:
                // Dismisses before navigating, unlike mode 0, which dismisses afterwards.
                dialog.dismiss();
                activity.finishAffinity();
                activity.startActivity(new Intent(activity, LoginActivity.class));
                break;
        }
    }
}
