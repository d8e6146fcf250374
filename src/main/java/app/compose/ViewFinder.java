package app.compose;

import androidx.compose.runtime.Composer;

import app.modifier.ChainElement;

/**
 * The greeting composable and the change-flag helper its restart lambda uses.
 */
public abstract class ViewFinder {
    private static final int CHANGED_LOW_BITS = 0b0010010010010010010010010010010;
    private static final int CHANGED_HIGH_BITS = CHANGED_LOW_BITS << 1;

    /**
     * Turns the change flags of the previous composition into the ones a restart passes on: each
     * three-bit group keeps its stable bit, and a "same"/"different" state becomes "uncertain".
     */
    public static int computeChangedFlags(int flags) {
        int lowBits = flags & CHANGED_LOW_BITS;
        int highBits = flags & CHANGED_HIGH_BITS;
        return (flags & ~(CHANGED_LOW_BITS | CHANGED_HIGH_BITS)) | (lowBits | (highBits >> 1)) | ((lowBits << 1) & highBits);
    }

    /**
     * Emits "Hello name!" with the given modifier.
     */
    public static void renderContent(String name, ChainElement modifier, Composer composer, int changed, int defaults) {
        composer.emitText("Hello " + name + "!", modifier);
    }
}
