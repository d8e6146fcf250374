/*
 * One CountDownTimer shared by four screens, where kind fixes the target's type. Kind 0 is
 * ConfirmRegistration, kind 1 is a ForgetPasswordCallback that reaches ForgetPasswordActivity
 * through owner.target, kind 2 is a PasswordRestCallback that reaches PasswordRestActivity through
 * host.activity, and any other kind is SplashActivity. For kinds 0 to 2, each tick writes the
 * remaining time into the screen's countdown text and disables its button. On finish the text is
 * cleared and the button enabled again. The splash kind gets no tick updates and on finish moves
 * to HomActivity. A target that does not match its kind fails with a ClassCastException on the
 * first callback.
 */
package app.ui;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;

import listeners.ActionClickListener;
import net.selbeto.tpsapplication1.ConfirmRegistration;
import net.selbeto.tpsapplication1.ForgetPasswordActivity;
import net.selbeto.tpsapplication1.HomActivity;
import net.selbeto.tpsapplication1.PasswordRestActivity;
import net.selbeto.tpsapplication1.R;
import net.selbeto.tpsapplication1.SplashActivity;

public final class CountdownTickTimer extends CountDownTimer {
    public final int kind;
    /**
     * Untyped so one class serves all screens; each branch casts it to the type its kind requires.
     */
    public final Object target;

    /**
     * millisInFuture and countDownInterval go straight to CountDownTimer; start() must still be
     * called for any callback to run.
     */
    public CountdownTickTimer(Object target, long millisInFuture, long countDownInterval, int kind) {
        super(millisInFuture, countDownInterval);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFinish() {
        Intent homeIntent;
        if (kind != 0) {
            switch (kind) {
                case 1:
                    ((ForgetPasswordActivity) ((ForgetPasswordCallback)target).owner.target).countdownTv.setText("");
                    ((ForgetPasswordActivity) ((ForgetPasswordCallback)target).owner.target).confirmButton.setEnabled(true);
                    // Static, so the flag is shared by every ForgetPasswordActivity instance;
                    // onTick sets it false while the count runs.
                    ForgetPasswordActivity.countdownEnabled = true;
                    break;
                case 2:
                    ((PasswordRestActivity) ((PasswordRestCallback)target).host.activity).countDownText.setText("");
                    ((PasswordRestActivity) ((PasswordRestCallback)target).host.activity).countDownText.setVisibility(View.GONE);
                    ((PasswordRestActivity) ((ActionClickListener) ((PasswordRestCallback)target).host).activity).confirmButton.setEnabled(true);
                    break;
                // Splash timeout: both branches open HomActivity, so userRegistered does not change the
                // destination.
                default:
                    if (((SplashActivity) target).userRegistered) {
                        homeIntent = new Intent(((SplashActivity) target).getBaseContext(), HomActivity.class);
                    } else {
                        homeIntent = new Intent(((SplashActivity) target).getBaseContext(), HomActivity.class);
                    }
                    ((SplashActivity) target).startActivity(homeIntent);
                    ((SplashActivity) target).finish();
                    break;
            }
        } else {
            ((ConfirmRegistration) target).countDownText.setText("");
            ((ConfirmRegistration) target).countDownText.setVisibility(View.GONE);
            ((ConfirmRegistration) target).resendButton.setEnabled(true);
            // Static as well; case 0 of onTick sets it back to false on every tick.
            ConfirmRegistration.countDownFinished = true;
        }
    }

    @Override
    public final void onTick(long l) {
        String timeDisplay;
        String timeDisplay2;
        String timeDisplay3;
        String timeDisplay4;
        String formattedSeconds;
        String formattedSeconds2;
        String formattedSeconds3;
        String formattedSeconds4;
        // Kinds above 2 match no case, so a splash timer does nothing per tick.
        switch (kind) {
            case 0:
                // Worked example: l = 125000 gives seconds 125 % 60 = 5 and minutes 2 % 60 = 2.
                int seconds2 = (int) (l / 1000) % 60;
                // Minutes are taken modulo 60 and no hour field is shown, so this kind displays at
                // most 59:59.
                int minutes2 = (int) ((l / 60000) % 60);
                formattedSeconds = seconds2 + "";
                timeDisplay4 = minutes2 + "";
                if (seconds2 < 10) {
                    // Single-digit values go through CommonUtils.concatInt with "0"; two-digit
                    // values are used as plain strings.
                    formattedSeconds2 = CommonUtils.concatInt("0", seconds2);
                } else {
                    formattedSeconds2 = formattedSeconds;
                }
                if (minutes2 < 10) {
                    formattedSeconds3 = CommonUtils.concatInt("0", minutes2);
                } else {
                    formattedSeconds3 = timeDisplay4;
                }
                ((ConfirmRegistration) target).countDownText.setText(((ConfirmRegistration) target).getString(R.string.resend_count_down_millis, formattedSeconds3 + ":" + formattedSeconds2));
                ((ConfirmRegistration) target).resendButton.setEnabled(false);
                ConfirmRegistration.countDownFinished = false;
                break;
            case 1:
                int seconds = (int) (l / 1000) % 60;
                int minutes = (int) ((l / 60000) % 60);
                // Worked example: l = 3725000 gives hour 1, minutes 62 % 60 = 2, and seconds 3725
                // % 60 = 5. Hours wrap at 24.
                int hour = (int) ((l / 3600000) % 24);
                formattedSeconds = seconds + "";
                formattedSeconds2 = minutes + "";
                timeDisplay3 = hour + "";

                if (seconds < 10) {
                    formattedSeconds3 = CommonUtils.concatInt("0", seconds);
                } else {
                    formattedSeconds3 = formattedSeconds;
                }

                if (minutes < 10) {
                    formattedSeconds4 = CommonUtils.concatInt("0", minutes);
                } else {
                    formattedSeconds4 = formattedSeconds2;
                }

                if (hour < 10) {
                    // Unlike seconds and minutes, the hour string is replaced in place only when
                    // it is below 10.
                    timeDisplay3 = CommonUtils.concatInt("0", hour);
                }
                ((ForgetPasswordActivity) ((ForgetPasswordCallback)target).owner.target).countdownTv.setText(((ForgetPasswordActivity) ((ForgetPasswordCallback)target).owner.target).getString(R.string.count_down_millis, timeDisplay3 + ":" + formattedSeconds4 + ":" + formattedSeconds3));
                ((ForgetPasswordActivity) ((ForgetPasswordCallback)target).owner.target).confirmButton.setEnabled(false);
                ForgetPasswordActivity.countdownEnabled = false;
                break;
            case 2:
                // Same arithmetic as kind 1, but each string is padded in place. The text is also
                // made visible on every tick, because onFinish hides it.
                int seconds3 = (int) (l / 1000) % 60;
                int minutes3 = (int) ((l / 60000) % 60);
                int hour2 = (int) ((l / 3600000) % 24);
                timeDisplay4 = seconds3 + "";
                timeDisplay = minutes3 + "";
                timeDisplay2 = hour2 + "";
                if (seconds3 < 10) {
                    timeDisplay4 = CommonUtils.concatInt("0", seconds3);
                }
                if (minutes3 < 10) {
                    timeDisplay = CommonUtils.concatInt("0", minutes3);
                }
                if (hour2 < 10) {
                    timeDisplay2 = CommonUtils.concatInt("0", hour2);
                }
                ((PasswordRestActivity) ((PasswordRestCallback)target).host.activity).countDownText.setText(((PasswordRestActivity) ((PasswordRestCallback)target).host.activity).getString(R.string.count_down_millis, timeDisplay2 + ":" + timeDisplay + ":" + timeDisplay4));
                ((PasswordRestActivity) ((ActionClickListener) ((PasswordRestCallback)target).host).activity).countDownText.setVisibility(View.VISIBLE);
                ((PasswordRestActivity) ((ActionClickListener) ((PasswordRestCallback)target).host).activity).confirmButton.setEnabled(false);
                break;
        }
    }
}
