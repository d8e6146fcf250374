package edit;

import android.text.method.KeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

/**
 * Stands between an EditText and its key listener and input connection while enabled. No emoji
 * processing is part of this build, so both are handed on as they are.
 */
public final class InputHelper {
    public boolean enabled = true;

    /**
     * Returns the listener it is given, null included, whatever enabled holds.
     */
    public KeyListener getKeyListener(KeyListener keyListener) {
        return keyListener;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Returns the connection as given; editorInfo is not touched.
     */
    public InputConnection onCreateInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        return inputConnection;
    }
}
