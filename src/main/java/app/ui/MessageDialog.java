package app.ui;

import android.app.AlertDialog;
import android.content.Context;

import net.selbeto.tpsapplication1.R;

/** Shows a short message to the user in a dialog with a single button that closes it. */
public final class MessageDialog {
    /**
     * The button has no listener, so pressing it only closes the dialog; context must be able to
     * host a dialog, such as an Activity.
     */
    public void show(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setIcon(R.drawable.ic_info)
                .setPositiveButton(context.getString(R.string.done), null)
                .show();
    }
}
