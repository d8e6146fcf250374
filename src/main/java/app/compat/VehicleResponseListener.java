package app.compat;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * The buttons of an alert dialog, the message each one sends when clicked, and the handler that
 * dismisses the dialog afterwards (message 1 with the dialog as its object).
 */
public final class VehicleResponseListener {
    /**
     * Each View pairs with the Message declared right after it; keep them paired when adding a
     * button.
     */
    public View positiveButton;
    public Message positiveMessage;
    public View negativeButton;
    public Message negativeMessage;
    public View neutralButton;
    public Message neutralMessage;
    public Handler handler;
    public DialogInterface dialog;
}
