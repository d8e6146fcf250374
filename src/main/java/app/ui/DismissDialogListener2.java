/*
 * Dismisses the dialog whose button was clicked; the caseIndex given at construction does not
 * change the outcome.
 */
package app.ui;

import android.content.DialogInterface;

/**
 * Shared click listener that dismisses simple dialogs.
 */
public final class DismissDialogListener2 implements DialogInterface.OnClickListener {

    public final int caseIndex;

    public DismissDialogListener2(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public void onClick(DialogInterface popupDialog, int buttonIndex) {
        // All four branches call dismiss, so every caseIndex and every button index closes the
        // dialog the same way.
        switch (caseIndex) {
            case 0:
                popupDialog.dismiss();
                break;
            case 1:
                popupDialog.dismiss();
                break;
            case 2:
                popupDialog.dismiss();
                break;
            default:
                popupDialog.dismiss();
                break;
        }
    }
}
