/*
 * Closes a dialog when one of its buttons is clicked. Kind 0 calls cancel, which also fires any
 * cancel listener set on the dialog, and every other kind calls dismiss.
 */
package app.ui;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public CancelClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                dialog.cancel();
                break;
            default:
                dialog.dismiss();
        }
    }
}
