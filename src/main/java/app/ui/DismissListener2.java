/*
 * Dismisses the dialog whose button was clicked. Codes 0 to 2 return from inside the switch and
 * any other code reaches the same dismiss call after it, so every code has the same effect.
 */
package app.ui;

import android.content.DialogInterface;

public final class DismissListener2 implements DialogInterface.OnClickListener {

    public final int buttonId;

    public DismissListener2(int buttonId) {

        this.buttonId = buttonId;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        switch (buttonId) {

            case 0:
            case 1:
            case 2:

                dialog.dismiss();

                return;

        }

        dialog.dismiss();

        return;

    }

}
