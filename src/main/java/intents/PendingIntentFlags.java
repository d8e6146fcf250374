package intents;

import android.app.PendingIntent;
import android.os.Build;

/**
 * Flags every PendingIntent gets: immutable from Android 12 on, where one of the mutability flags is required.
 */
public abstract class PendingIntentFlags {
    /**
     * Evaluated once when the class loads; the value is 0 below API 31.
     */
    public static final int BASE_FLAGS = Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_IMMUTABLE : 0;
}
