/*
 * Shows the slideshow screen by inflating its layout. It fails with a NullPointerException unless
 * the text_slideshow TextView is present.
 */
package net.selbeto.tpsapplication1.ui.slideshow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.fragment.app.Fragment;

import net.selbeto.tpsapplication1.R;

import androidx.viewbinding.ViewBindings;

public class SlideshowFragment extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_slideshow, container, false);
        // The found TextView is not stored; it only proves that the layout contains the required
        // view.
        TextView textSlideshow = (TextView)ViewBindings.findChildViewById(rootView, R.id.text_slideshow);
        if (textSlideshow == null) {
            // Resolving the full resource name makes the missing id readable in the thrown
            // message.
            String resourceName = rootView.getResources().getResourceName(R.id.text_slideshow);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            // The layout's root must be a ConstraintLayout or this cast throws ClassCastException.
            return (ConstraintLayout)rootView;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }


}
