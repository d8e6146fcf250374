/*
 * Dialog fragment that returns a preset dialog when one is set, otherwise a lazily built empty
 * alert dialog, and passes cancellation on to an optional listener.
 */
package app.gservices;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.google.common.base.Preconditions;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class ErrorDialogFragment extends DialogFragment {
    public Dialog dialog = null;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Cancellation is only forwarded; with no listener set nothing happens.
        if (cancelListener != null) {
            cancelListener.onCancel(dialogInterface);
        }
    }

    @Override
    public final void show(FragmentManager fragmentManager, String str) {
        super.show(fragmentManager, str);
    }

    public AlertDialog alertDialog;

    public ErrorDialogFragment() {
    }
    public DialogInterface.OnCancelListener cancelListener;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            return dialog;
        }
        // Reached only when no preset dialog exists; the alert dialog is then created once and the
        // same instance is returned on later calls.
        setShowsDialog(false);
        if (this.alertDialog == null) {
            Context context = getContext();
            // getContext returns null while the fragment is detached, so this throws
            // NullPointerException instead of building a dialog without a context.
            Preconditions.checkNotNull(context);
            alertDialog = new AlertDialog.Builder(context).create();
        }
        return this.alertDialog;
    }
}
