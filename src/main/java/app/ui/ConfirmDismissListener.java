/*
 * Closes an alert dialog when one of its buttons is pressed. The constructor stores a button code
 * and onClick switches on it, but every case from 0 to 11 and the default branch make the same
 * dismiss call, so the code passed in does not change what happens; PasswordRestCallback passes
 * 11.
 */
package app.ui;

import android.content.DialogInterface;

public final class ConfirmDismissListener implements DialogInterface.OnClickListener {

    public final int buttonId;

    public ConfirmDismissListener(int buttonId) {

        this.buttonId = buttonId;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Switches on the stored code, not on the which argument, which is never read.
        switch (buttonId) {

            case 0:

                dialog.dismiss();
                return;

            case 1:

                dialog.dismiss();
                return;

            case 2:

                dialog.dismiss();
                return;

            case 3:

                dialog.dismiss();
                return;

            case 4:

                dialog.dismiss();
                return;

            case 5:

                dialog.dismiss();
                return;

            case 6:

                dialog.dismiss();
                return;

            case 7:

                dialog.dismiss();
                return;

            case 8:

                dialog.dismiss();
                return;

            case 9:

                dialog.dismiss();
                return;

            case 10:

                dialog.dismiss();

                return;

            case 11:

                dialog.dismiss();

                return;

            default:

                dialog.dismiss();
                return;

        }

    }

}
