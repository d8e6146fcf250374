/*
 * Shows the gallery screen by inflating its layout. It refuses to return the view unless the
 * text_gallery TextView is present.
 */
package net.selbeto.tpsapplication1.ui.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.fragment.app.Fragment;

import net.selbeto.tpsapplication1.R;

import androidx.viewbinding.ViewBindings;

public class GalleryFragment extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_gallery, container, false);
        // The TextView is not kept; the lookup serves only to check that the layout contains it.
        TextView textGallery = (TextView)ViewBindings.findChildViewById(rootView, R.id.text_gallery);
        if (textGallery == null) {
            // The message uses the full resource name, so the missing id can be read in the crash
            // log.
            String resourceName = rootView.getResources().getResourceName(R.id.text_gallery);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            // Returned only when text_gallery exists; the layout's root must be a ConstraintLayout
            // for the cast.
            return (ConstraintLayout)rootView;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

}
