package defaults;

import android.view.ViewGroup;

/**
 * Layout parameters of content set on an activity.
 */
public abstract class LayoutDefaults {
    /**
     * A single shared instance, so any change to its fields affects every later use.
     */
    public static final ViewGroup.LayoutParams defaultLayoutParams =
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
}
