package listeners;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.compat.ClickHandler;
import app.model.LicenseInfo;
import app.multiplex.RequestQueueHolder;
import app.ui.ApiRequest;
import app.ui.CommonUtils;
import app.ui.ServiceDocumentsAdapter;
import app.ui.DriveLicenseAdapter;
import app.ui.LabeledIndex;
import app.ui.PasswordRestCallback;
import app.ui.SignsAdapter;

import net.selbeto.tpsapplication1.DriveLicensesRenewActivity;
import net.selbeto.tpsapplication1.PasswordRestActivity;
import net.selbeto.tpsapplication1.R;
import net.selbeto.tpsapplication1.ServiceGuideShowActivity;

/**
 * Shared click listener; the kind selects what a click does with the owner (the screen or adapter
 * that built it) and the argument:
 * 3 opens the store page of the package (PackageInfo), 4 opens the licence renewal for a licence
 * card (LicenseInfo), 5 sends the password reset (the mobile number), 6 shows the required
 * documents of a service (its name), 8 shows a road sign large (LabeledIndex).
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Object activity;
    public final int kind;
    public final Object arg;

    public ActionClickListener(Object activity, int kind, Object arg) {
        this.activity = activity;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void onClick(View view) {
        // Each kind casts the owner and the argument to its own types, so a listener built with a
        // mismatched pair throws ClassCastException on click.
        switch (kind) {
            case 3: {
                Context context = (Context) activity;
                String packageName = ((PackageInfo) arg).packageName;
                // The market scheme needs a store app on the device; without one,
                // ActivityNotFoundException falls back to the store web page for the same package.
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException e) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
                return;
            }
            case 4: {
                // The renewal screen reads the card from its static field.
                Context context = ((DriveLicenseAdapter) activity).context;
                // Set before the screen starts, so the renewal screen sees this card; each click
                // replaces the card left by the previous one.
                DriveLicensesRenewActivity.licenseInfo = (LicenseInfo) arg;
                context.startActivity(new Intent(context, DriveLicensesRenewActivity.class));
                return;
            }
            case 5: {
                PasswordRestActivity screen = (PasswordRestActivity) activity;
                // Every empty field shows the required-field error; nothing is sent then.
                boolean complete = true;
                // All three fields are checked even after one is empty, so each empty field gets
                // its own error and focus ends on the last empty one.
                for (EditText field : new EditText[]{screen.shortCodeInput, screen.newPasswordInput, screen.confirmPasswordInput}) {
                    if (CommonUtils.textEquals(field, "")) {
                        field.setError(screen.getString(R.string.this_field_is_required));
                        field.requestFocus();
                        complete = false;
                    }
                }
                if (!complete) {
                    return;
                }
                // The progress dialog is set up and shown only once every field is filled.
                screen.myProgressDialog.setTitle(screen.getString(R.string.reset_password_request));
                screen.myProgressDialog.setMessage(screen.getString(R.string.reset_password));
                screen.myProgressDialog.setIcon(screen.getResources().getDrawable(R.drawable.ic_key));
                screen.myProgressDialog.show();
                // The request (ApiRequest kind 10) reads the mobile number and the fields through this listener.
                PasswordRestCallback callback = new PasswordRestCallback(this);
                // Method 1 is POST in Volley's Request.Method; the same callback serves as both
                // success and error listener.
                RequestQueueHolder.getQueue(screen).add(
                        new ApiRequest(this, 1, "https://api.example/api/reset-password", callback, callback, 10));
                return;
            }
            case 6: {
                ServiceGuideShowActivity screen = (ServiceGuideShowActivity) activity;
                // The list is built anew on each click, so it shows the screen's current docsList.
                RecyclerView list = new RecyclerView(screen);
                list.setLayoutManager(new LinearLayoutManager(screen));
                list.setAdapter(new ServiceDocumentsAdapter(screen, screen.docsList));
                AlertDialog dialog = new AlertDialog.Builder(screen).setTitle((String) arg).setView(list)
                        .setPositiveButton(screen.getString(R.string.done), null).create();
                screen.dialog = dialog;
                // show() must come before getButton, which returns null until the dialog is shown;
                // the listener set below replaces the default close of the done button.
                dialog.show();
                // The button closes the dialog through the screen's dialog field.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ClickHandler(9, screen));
                return;
            }
            case 8: {
                Context context = ((SignsAdapter) activity).context;
                LabeledIndex sign = (LabeledIndex) arg;
                ImageView image = new ImageView(context);
                // sign.position is used as a drawable resource id here, not as a list index.
                image.setImageDrawable(context.getResources().getDrawable(sign.position));
                // With a null listener, the done button just closes the dialog.
                new AlertDialog.Builder(context).setTitle(sign.title).setView(image)
                        .setPositiveButton(context.getString(R.string.done), null).show();
                return;
            }
            // Any other kind ignores the click.
            default:
                return;
        }
    }
}
