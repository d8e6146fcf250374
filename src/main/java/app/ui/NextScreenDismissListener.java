/*
 * Moves the user to the next screen when a result dialog closes; mode decides both how target is
 * cast and where to go. Mode 0 goes from ConfirmRegistration to HomActivity, mode 1 from the
 * renewal screen to MyDriveLicenseActivity, and mode 2 from ForgetPasswordActivity to
 * PasswordRestActivity with the typed mobile number. Any other mode goes from PasswordRestActivity
 * to LoginActivity. Every path calls finishAffinity, so earlier screens of the flow are closed.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import listeners.ActionClickListener;
import app.compat.ClickHandler;

import net.selbeto.tpsapplication1.ConfirmRegistration;
import net.selbeto.tpsapplication1.DriveLicensesRenewActivity;
import net.selbeto.tpsapplication1.ForgetPasswordActivity;
import net.selbeto.tpsapplication1.HomActivity;
import net.selbeto.tpsapplication1.LoginActivity;
import net.selbeto.tpsapplication1.MyDriveLicenseActivity;
import net.selbeto.tpsapplication1.PasswordRestActivity;

/**
 * On-dismiss listener for the result dialogs of the registration, licence-renewal
 * and password screens; each mode moves on to the next screen once the dialog closes.
 */
public final class NextScreenDismissListener implements DialogInterface.OnDismissListener {
    public final int mode;
    /**
     * Must match mode: ConfirmRegistration for 0, LicenseRenewResponseHandler for 1,
     * ForgetPasswordCallback for 2, PasswordRestCallback otherwise; a mismatch throws
     * ClassCastException in onDismiss.
     */
    public final Object target;

    public NextScreenDismissListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        switch (mode) {
            case 0: {
                ConfirmRegistration registration = (ConfirmRegistration) target;
                // Closes the task's login, registration and confirmation screens.
                registration.finishAffinity();
                // Here finishAffinity runs before startActivity; the other modes start the new
                // screen first.
                registration.startActivity(new Intent(registration, HomActivity.class));
                break;
            }
            case 1: {
                LicenseRenewResponseHandler handler = (LicenseRenewResponseHandler) target;
                // The activity is reached through the handler's activity field rather than held
                // directly.
                DriveLicensesRenewActivity activity = handler.activity;
                activity.startActivity(new Intent(activity, MyDriveLicenseActivity.class));
                activity.finishAffinity();
                break;
            }
            case 2: {
                ForgetPasswordCallback callback = (ForgetPasswordCallback) target;
                Bundle bundle = new Bundle();
                ClickHandler clickHandler = callback.owner;
                // The number is read from mobileEt at dismiss time, so it holds whatever the field
                // shows when the dialog closes, stored under "mobile".
                bundle.putString("mobile",
                        ((ForgetPasswordActivity) clickHandler.target).mobileEt.getText().toString());
                ForgetPasswordActivity activity = (ForgetPasswordActivity) clickHandler.target;
                Intent intent = new Intent(activity, PasswordRestActivity.class);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                activity.finishAffinity();
                break;
            }
            default: {
                // Every mode other than 0, 1 and 2 lands here, so target must be a
                // PasswordRestCallback whose host listener's activity is a PasswordRestActivity.
                PasswordRestCallback callback = (PasswordRestCallback) target;
                ActionClickListener listener = callback.host;
                PasswordRestActivity activity = (PasswordRestActivity) listener.activity;
                Intent intent = new Intent(activity, LoginActivity.class);
                ((PasswordRestActivity) listener.activity).startActivity(intent);
                // Closes the task's login, forgot-password and reset screens.
                activity.finishAffinity();
                break;
            }
        }
    }
}
