/*
 * Shows the login screen by inflating its layout and returning it, with no views checked or wired
 * up.
 */
package net.selbeto.tpsapplication1.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.fragment.app.Fragment;

import net.selbeto.tpsapplication1.R;

public class LoginFragment extends Fragment {

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Attach false lets the fragment manager add the view; the container only supplies layout
        // parameters.
        View rootView = inflater.inflate(R.layout.fragment_login, container, false);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            // The cast requires fragment_login's root to be a ConstraintLayout.
            return (ConstraintLayout)rootView;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

}
