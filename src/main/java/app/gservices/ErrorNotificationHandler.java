/*
 * Handler that, on message 1, asks ApiAvailability for an error code against the minimum version
 * held in ErrorConstants and, for four specific codes, posts an error notification carrying a
 * resolution PendingIntent when one exists.
 */
package app.gservices;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import handlers.MainLooperHandler;
import intents.PendingIntentFlags;

public final class ErrorNotificationHandler extends MainLooperHandler {

    /**
     * The application context.
     */
    public final Context appContext;

    public ErrorNotificationHandler(ApiAvailability availability, Context context) {
        // Uses the calling thread's looper if it has one, else the main looper, so construction
        // also works on a thread without a looper.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper(), 0);
        this.apiAvailability = availability;
        this.appContext = context.getApplicationContext();
    }
    public final ApiAvailability apiAvailability;

    @Override
    public final void handleMessage(Message message) {
        int i = message.what;
        // Any other message code is logged and ignored.
        if (i != 1) {
            StringBuilder sb = new StringBuilder(50);
            sb.append("Don't know how to handle this message: ");
            sb.append(i);
            Log.w("GoogleApiAvailability", sb.toString());
            return;
        }
        // The version is read from shared static state, not from the message.
        int minVersion = ErrorConstants.minVersion;

        int errCode = this.apiAvailability.getErrorCode(this.appContext,minVersion);
        // only these results get a notification
        if (errCode != 1 && errCode != 2 && errCode != 3 && errCode != 9) {
            return;
        }
        Context context = this.appContext;
        // A null resolution intent yields a notification with no PendingIntent.
        Intent intent = this.apiAvailability.getErrorResolutionIntent(errCode,
                context, "n");
        // FLAG_UPDATE_CURRENT makes an existing PendingIntent with request code 0 and a matching
        // intent take this intent's extras.
        this.apiAvailability.showErrorNotification(context,errCode,intent == null ? null : PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntentFlags.BASE_FLAGS));
    }
}
