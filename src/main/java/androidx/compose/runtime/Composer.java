package androidx.compose.runtime;

import app.modifier.ChainElement;

/**
 * Stand-in for the Compose runtime's composer (Compose is not part of this build): it receives the
 * text nodes a composable emits.
 */
public interface Composer {
    void emitText(String text, ChainElement modifier);
}
