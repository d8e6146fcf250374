/*
 * Inflates the PDF reader layout and keeps the root privately alongside a public toolbar. inflate
 * is the only way to create an instance.
 */
package net.selbeto.tpsapplication1.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import net.selbeto.tpsapplication1.R;

/**
 * View binding of the PDF reader screen (layout activity_pdf_reader).
 */
public final class ActivityPdfReaderBinding implements ViewBinding {
    private final View rootView;
    public final Toolbar toolbar;

    private ActivityPdfReaderBinding(View rootView, Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityPdfReaderBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_pdf_reader, null, false);
        // No null check follows this lookup: if the layout has no toolbar id, findViewById returns
        // null and the field stays null.
        return new ActivityPdfReaderBinding(root, (Toolbar) root.findViewById(R.id.toolbar));
    }
}
