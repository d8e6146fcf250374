package logging;

import android.util.Log;

/**
 * Writes debug log lines.
 */
public abstract class Logger {
    public static void log(String tag, String message) {
        // Goes to logcat at debug level under the given tag.
        Log.d(tag, message);
    }
}
