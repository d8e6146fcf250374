package views;

import android.content.Context;
import android.widget.FrameLayout;

import d0.z_2;
import runtime.DriveLicenseClickListener;

/**
 * A view that shows composed content; setting content composes it again from nothing.
 */
public class ComplaintClickListener extends FrameLayout {
    public Object parentCompositionContext;

    public ComplaintClickListener(Context context) {
        super(context);
    }

    /**
     * The composition this one belongs to; null for a root composition.
     */
    public void setParentCompositionContext(Object parent) {
        this.parentCompositionContext = parent;
    }

    public void setContent(DriveLicenseClickListener content) {
        removeAllViews();
        content.invoke(new z_2(this), 0);
    }
}
