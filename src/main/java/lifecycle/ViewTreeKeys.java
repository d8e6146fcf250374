package lifecycle;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Steps for walking a view tree up to its view model store owner: parentOf gives a view's parent
 * view, ownerOf the owner set on a view.
 */
public abstract class ViewTreeKeys {
    public static final Function1 parentOf = new Function1() {
        @Override
        public Object invoke(Object view) {
            Object parent = ((View) view).getParent();
            // Parents that are not views, such as the view root at the top, end the upward walk
            // with null.
            return parent instanceof View ? parent : null;
        }
    };

    public static final Function1 ownerOf = new Function1() {
        @Override
        public Object invoke(Object view) {
            // Null when no owner was set on this view.
            return ((View) view).getTag(androidx.lifecycle.viewmodel.R.id.view_tree_view_model_store_owner);
        }
    };
}
