package androidx.compose.foundation.layout;

import app.modifier.ChainElement;

/**
 * Stand-in for Compose's layout modifiers (Compose is not part of this build).
 */
public abstract class a_2 {
    /**
     * The modifier that makes an element fill all the space it is given.
     */
    public static ChainElement a() {
        return FILL_MAX_SIZE;
    }

    private static final ChainElement FILL_MAX_SIZE = new ChainElement() {
    };
}
