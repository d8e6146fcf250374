/*
 * Dialog button listener that dismisses the dialog it was clicked in for every buttonKind, whether
 * 0, 1, 2 or any other value; which is ignored.
 */
package app.ui;

import android.content.DialogInterface;

public final class DismissAllListener implements DialogInterface.OnClickListener {
    public final int buttonKind;

    public DismissAllListener(int buttonKind) {
        this.buttonKind = buttonKind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.buttonKind) {
            case 0:
            case 1:
            case 2:
            default:
                dialog.dismiss();
        }
    }
}
