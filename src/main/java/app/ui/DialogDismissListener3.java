/*
 * Dialog button handler that closes the dialog it belongs to when clicked; the action code given
 * at construction only chooses a switch branch, and every branch, including the default, just
 * dismisses the dialog.
 */
package app.ui;

import android.content.DialogInterface;

    public final class DialogDismissListener3 implements DialogInterface.OnClickListener{

        public final int action;

        public DialogDismissListener3(int action) {
            this.action = action;
        }

        @Override
        public void onClick(final DialogInterface dialog, final int which) {

            switch (action){
                case 0:
                    dialog.dismiss();
                    break;
                case 1:
                    dialog.dismiss();
                    break;
                default:
                    dialog.dismiss();
                    break;
            }


        }
    }
