/*
 * Shows the about-us screen by inflating its layout as the fragment's view.
 */
package net.selbeto.tpsapplication1.ui.about.AboutUsFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import net.selbeto.tpsapplication1.R;

public class AboutUsFragment extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false uses the container only for layout parameters; the fragment manager
        // attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.about_us_fragment, container, false);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            // The layout's root must be a FrameLayout or the cast throws ClassCastException.
            return (FrameLayout)rootView;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

}
