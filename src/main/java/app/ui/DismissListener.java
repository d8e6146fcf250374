/*
 * Dialog button listener that dismisses the clicked dialog for any buttonKind; neither the kind
 * nor the which argument changes what happens.
 */
package app.ui;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
    public final int buttonKind;

    public DismissListener(int buttonKind) {
        this.buttonKind = buttonKind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.buttonKind) {
            default:
                dialog.dismiss();
        }
    }
}
