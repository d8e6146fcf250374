package app.ui;

import android.content.DialogInterface;

/**
 * Dialog button listener that cancels the dialog for action 0 and dismisses it
 * for any other action.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {

    /**
     * 0 means cancel; any other value means dismiss.
     */
    public final int action;

    public DialogButtonListener(int action) {
        this.action = action;
    }

    /**
     * The button index `which` is ignored. The result depends only on the action given at
     * construction.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                // cancel also notifies any cancel listener on the dialog, which dismiss alone does
                // not.
                dialog.cancel();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
