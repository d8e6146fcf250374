/*
 * Shows the contact screen by inflating its layout and returning it as the fragment's view.
 */
package net.selbeto.tpsapplication1.ui.contact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.fragment.app.Fragment;

import net.selbeto.tpsapplication1.R;

public class ContactFragment extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attach false the container only supplies layout parameters, and the view is added
        // later by the fragment manager.
        View rootView = inflater.inflate(R.layout.fragment_contact, container, false);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            // The cast requires the layout's root to be a ConstraintLayout.
            return (ConstraintLayout)rootView;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }


}
