/*
 * Shows the instructions screen by inflating its layout. It requires a TextView with id
 * text_gallery before returning the view.
 */
package net.selbeto.tpsapplication1.ui.instructions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.fragment.app.Fragment;

import net.selbeto.tpsapplication1.R;

import androidx.viewbinding.ViewBindings;

public class InstructionsFragment extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_instructions, container, false);
        // The required id is text_gallery, so fragment_instructions must contain a view with that
        // id.
        TextView textInstructions = (TextView)ViewBindings.findChildViewById(rootView, R.id.text_gallery);
        if (textInstructions == null) {
            // The error message names text_gallery, the id that was looked up.
            String resourceName = rootView.getResources().getResourceName(R.id.text_gallery);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            // Returned only after the check passes; the layout's root must be a ConstraintLayout.
            return (ConstraintLayout)rootView;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }
}
