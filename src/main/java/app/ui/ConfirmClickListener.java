/*
 * Handles the confirm and resend buttons of the registration-confirmation screen by sending Volley
 * requests whose outcomes go to the listeners built here. The confirm path checks the code field,
 * hides the keyboard and shows the activity's progress dialog before queueing;
 * RegistrationCallback in mode 0 closes that dialog on error. The resend path queues its request
 * with no local checks.
 */
package app.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.android.volley.DefaultRetryPolicy;
import l6.AppLogger;
import app.multiplex.RequestQueueHolder;
import net.selbeto.tpsapplication1.ConfirmRegistration;
import net.selbeto.tpsapplication1.R;

public final class ConfirmClickListener implements View.OnClickListener {

    public final int mode;
    public final ConfirmRegistration activity;

    public ConfirmClickListener(ConfirmRegistration activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 sends the entered confirmation code; any other mode asks for a new code.
        switch (this.mode) {
            case 0 -> {
                // An empty code stops here: the field shows the required error and takes focus,
                // and break leaves the switch so no request goes out.
                if (CommonUtils.textEquals(activity.codeEdit, "")) {
                    activity.codeEdit.setError(activity.getResources().getString(R.string.this_field_is_required));
                    activity.codeEdit.requestFocus();
                    break;
                }

                View view = activity.getCurrentFocus();
                // getCurrentFocus is null when no view has focus, and then there is no keyboard
                // window to hide.
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                String title = activity.getString(R.string.confirm_code_register);
                String message = activity.getString(R.string.confirm_register_text);
                Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_hourglass);
                activity.progressDialog.setMessage(message);
                activity.progressDialog.setTitle(title);
                activity.progressDialog.setIcon(drawable);
                activity.progressDialog.show();
                // Timestamp of the attempt, passed to the success listener together with code 14.
                String date = AppLogger.encode(activity.dateFormat.format(activity.calendar.getTime()));
                String url = "https://portal.example/auth/mobile/verify?token=" + activity.codeEdit.getText().toString().trim();
                // Request type 0. Errors go to RegistrationCallback mode 0, which dismisses the
                // progress dialog shown above and chooses an alert by status code.
                ConfirmRegistrationRequest stringRequest = new ConfirmRegistrationRequest(
                        activity, url,
                        new CodeSuccessListener(activity, 14, date),
                        new RegistrationCallback(activity, 0), 0);

                // Retry policy of 5000, 1 and 1.0f as passed to DefaultRetryPolicy.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
                // Volley gives the first attempt 5000 ms; after a timeout it makes one retry whose
                // timeout grows by 5000 × 1.0 to 10000 ms.
                RequestQueueHolder.getQueue(activity).add(stringRequest);
            }
            default -> {
                // Request type 1. RegistrationCallback mode 1 handles success, saving preferences
                // and restarting the countdown, and mode 2 only logs failures.
                ConfirmRegistrationRequest stringRequest = new ConfirmRegistrationRequest(
                        activity, "https://portal.example/auth/mobile/resend", new RegistrationCallback(activity, 1),
                        new RegistrationCallback(activity, 2), 1);
                // Uses the application context for the queue, unlike the confirm path, which
                // passes the activity.
                RequestQueueHolder.getQueue(activity.getBaseContext().getApplicationContext()).add(stringRequest);
            }
        }
    }
}
