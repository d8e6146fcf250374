package savedstate;

import android.view.View;

import kotlin.jvm.functions.Function1;

import lifecycle.ViewTreeKeys;

/**
 * Steps for walking a view tree up to its saved state owner: parentOf gives a view's parent view,
 * ownerOf the owner set on a view.
 */
public abstract class SavedStateKeys {
    public static final Function1 parentOf = ViewTreeKeys.parentOf;

    /**
     * Null when no owner was set on the view; invoke throws ClassCastException when given anything
     * but a View.
     */
    public static final Function1 ownerOf = new Function1() {
        @Override
        public Object invoke(Object view) {
            return ((View) view).getTag(androidx.savedstate.R.id.view_tree_saved_state_registry_owner);
        }
    };
}
