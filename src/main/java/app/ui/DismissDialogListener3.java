/*
 * Dialog click listener that only dismisses the dialog; every code value, including unknown ones,
 * takes the same path.
 */
package app.ui;

import android.content.DialogInterface;

public final class DismissDialogListener3 implements DialogInterface.OnClickListener{
    public final int code;

    public DismissDialogListener3(int code) {

        this.code =code;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        // Switching on code changes nothing here: all four cases call dismiss and do nothing else.
        switch (code) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();

                break;
            case 2:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
