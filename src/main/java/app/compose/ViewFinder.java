package app.compose;

import android.view.View;

import androidx.compose.runtime.Composer;

import java.util.Map;
import java.util.WeakHashMap;

import app.modifier.ChainElement;
import d0.t1_2;
import d0.z_2;
import kotlin.jvm.functions.Function2;
import runtime.DriveLicenseClickListener;

/**
 * The composables of the app's composed screens, the change-flag helper their restart lambdas
 * use, and the owners set on the views that host them.
 */
public abstract class ViewFinder {
    private static final int CHANGED_LOW_BITS = 0b0010010010010010010010010010010;
    private static final int CHANGED_HIGH_BITS = CHANGED_LOW_BITS << 1;

    /**
     * The lifecycle owner and the saved state owner set on each view.
     */
    public static final Map<Object, Object> lifecycleOwners = new WeakHashMap<>();
    public static final Map<Object, Object> savedStateOwners = new WeakHashMap<>();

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

    /**
     * Emits the text with the given modifier.
     */
    public static void text(String text, ChainElement modifier, Composer composer, int changed, int defaults) {
        composer.emitText(text, modifier);
    }

    /**
     * The content as a composable lambda under the given key.
     */
    public static DriveLicenseClickListener composableLambda(int key, Function2 content, boolean tracked) {
        return new DriveLicenseClickListener(key, content);
    }

    /**
     * The content as a composable lambda under the given key, inside a composition.
     */
    public static DriveLicenseClickListener composableLambda(Composer composer, int key, Function2 content) {
        return new DriveLicenseClickListener(key, content);
    }

    /**
     * Composes content with the given values provided.
     */
    public static void provide(t1_2[] values, DriveLicenseClickListener content, Composer composer, int changed) {
        ((z_2) composer).provide(values, () -> content.invoke(composer, 0));
    }

    public static void setLifecycleOwner(View view, Object owner) {
        lifecycleOwners.put(view, owner);
    }

    public static void setSavedStateOwner(View view, Object owner) {
        savedStateOwners.put(view, owner);
    }
}
