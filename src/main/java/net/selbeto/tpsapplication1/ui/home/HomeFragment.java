/*
 * Shows the home screen by inflating its layout. Inflation fails with a NullPointerException if
 * the layout lacks the text_home TextView.
 */
package net.selbeto.tpsapplication1.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.fragment.app.Fragment;

import net.selbeto.tpsapplication1.R;

import androidx.viewbinding.ViewBindings;

public class HomeFragment extends Fragment {

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // The result is used only as a presence check and is then dropped.
        TextView textHome = (TextView)ViewBindings.findChildViewById(rootView, R.id.text_home);
        if (textHome == null) {
            // The full resource name goes into the message so the missing id shows in the error.
            String resourceName = rootView.getResources().getResourceName(R.id.text_home);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            // The layout's root must be a ConstraintLayout or this cast throws.
            return (ConstraintLayout)rootView;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

}
