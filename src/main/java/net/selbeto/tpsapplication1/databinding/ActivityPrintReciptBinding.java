/*
 * Inflates the receipt-printing layout and checks that its toolbar exists before building the
 * binding through the private constructor. Because inflate is the only way in, a returned binding
 * always has a non-null toolbar.
 */
package net.selbeto.tpsapplication1.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.selbeto.tpsapplication1.R;

/** View binding of activity_print_recipt. */
public final class ActivityPrintReciptBinding implements ViewBinding {
    public final View rootView;
    public final Toolbar toolbar;

    private ActivityPrintReciptBinding(View rootView, Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityPrintReciptBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_print_recipt, null, false);
        // ViewBindings.findChildViewById searches below the root and returns null when nothing
        // matches.
        Toolbar toolbar = ViewBindings.findChildViewById(root, R.id.toolbar);
        // A missing toolbar fails at inflate time, and the message carries the full resource name
        // of the id.
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.toolbar)));
        }
        return new ActivityPrintReciptBinding(root, toolbar);
    }
}
