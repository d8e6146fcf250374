/*
 * Dialog button handler for RegisterActivity. Kind 0 cancels the dialog. Kind 1 confirms: it shows
 * the activity's progress dialog and POSTs the registration through ApiRequest (kind 11), with
 * ResponseDispatcher 28 and ErrorHandler 17 handling the outcome. Any other kind, such as the
 * progress dialog's hide button, only dismisses.
 */
package app.ui;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

import app.callback.ResponseDispatcher;
import errors.ErrorHandler;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import app.multiplex.RequestQueueHolder;
import net.selbeto.tpsapplication1.R;
import net.selbeto.tpsapplication1.RegisterActivity;

public final class RegisterConfirmListener implements DialogInterface.OnClickListener {
    public final int kind;

    public RegisterConfirmListener(RegisterActivity registerActivity, int kind) {
        this.kind = kind;
        activity = registerActivity;
    }

    public final RegisterActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (kind != 0) {
            if (kind != 1) {
                dialogInterface.dismiss();
                return;
            }
            int initialState = RegisterActivity.initialState;
            String title = this.activity.getString(R.string.registering_a_user_title);
            String message = this.activity.getString(R.string.registering_a_user);
            Drawable icon = this.activity.getResources().getDrawable(R.drawable.ic_hourglass);
            activity.pDialog.setMessage(message);
            activity.pDialog.setTitle(title);
            activity.pDialog.setIcon(icon);
            // The hide button is built with kind 2, so it closes the progress dialog without
            // stopping the request.
            activity.pDialog.setButton(this.activity.getString(R.string.hide), new RegisterConfirmListener(this.activity, 2));
            activity.pDialog.show();
            ResponseDispatcher signupRequest = new ResponseDispatcher(28, this.activity);
            ErrorHandler signupError = new ErrorHandler(17, this.activity);
            Request requestRegister = new ApiRequest(this.activity, Request.Method.POST, "https://portal.example/api/register", signupRequest, signupError, 11);
            // 5000 ms initial timeout, up to 2 retries with multiplier 2. Volley then grows the
            // timeout from 5000 to 15000 to 45000 ms.
            requestRegister.setRetryPolicy(new DefaultRetryPolicy(5000, 2, 2.0f));
            RequestQueueHolder.getInstance(this.activity).add(requestRegister);
            // Only the confirmation dialog closes here; pDialog stays open for the response
            // handlers.
            dialogInterface.dismiss();
        } else {
            dialogInterface.cancel();
        }
    }
}
