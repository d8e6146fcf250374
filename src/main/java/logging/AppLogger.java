package logging;

import android.text.method.KeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

/**
 * Emoji helper of an edit text when no emoji support is present (as emoji2's base
 * EmojiEditTextHelper.HelperInternal): key listener and input connection pass through unchanged.
 */
public final class AppLogger {
    /** Whether emoji processing was asked for; it changes nothing without emoji support. */
    public boolean enabled = true;

    public AppLogger() {
    }

    public KeyListener getKeyListener(KeyListener keyListener) {
        return keyListener;
    }

    public InputConnection onCreateInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        return inputConnection;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
