/*
 * Renders the home slider page. onCreate fetches a SliderViewModel scoped to this fragment and
 * publishes the section number from the arguments into its sectionIndex. onCreateView inflates the
 * slider layout and confirms that all ten card views are present before returning the root. A
 * missing card makes view creation throw at once with the resource name of the absent ID.
 */
package app.pager;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import net.selbeto.tpsapplication1.R;

import androidx.viewbinding.ViewBindings;

/**
 * A placeholder fragment containing a simple view.
 */
public class SliderFragment extends Fragment {

    /**
     * Scoped to this fragment through ViewModelProvider(this), so it survives configuration
     * changes for as long as the fragment is alive.
     */
    public SliderViewModel mSliderViewModel;
    /**
     * The one-based page position; HomePagerAdapter passes position + 1, so with its single page
     * this is 1.
     */
    public int sectionNumber;

    public SliderFragment() {
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be obtained before sectionIndex is written at the end of onCreate.
        this.mSliderViewModel = (SliderViewModel) new ViewModelProvider(this).get(SliderViewModel.class);
        // Falls back to 1 when there are no arguments; a bundle that lacks the key gives 0 from
        // getInt.
        sectionNumber = 1;
        BaseBundle args = getArguments();
        if (args != null) {
            sectionNumber = args.getInt("section_number");
        }
        // setValue requires the main thread, which holds here because onCreate runs on it; any
        // observer of sectionIndex receives the section number.
        mSliderViewModel.sectionIndex.setValue(sectionNumber);

    }

    @Override
    public final View onCreateView(

            LayoutInflater inflater, final ViewGroup container,
            Bundle savedInstanceState) {
         View root = inflater.inflate(R.layout.fragment_slider_home, container, false);
        // Each lookup searches the inflated tree by ID; the order only decides which missing card
        // is reported, since the first failure throws.
        CardView view = (CardView) ViewBindings.findChildViewById(root, R.id.cardView1);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.cardView1)));
        }
        CardView view2 = (CardView) ViewBindings.findChildViewById(root, R.id.cardView10);
        if (view2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.cardView10)));
        }
        CardView view3 = (CardView) ViewBindings.findChildViewById(root, R.id.cardView2);
        if (view3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.cardView2)));
        }
        CardView view4 = (CardView) ViewBindings.findChildViewById(root, R.id.cardView3);
        if (view4 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.cardView3)));
        }
        CardView view5 = (CardView) ViewBindings.findChildViewById(root, R.id.cardView4);
        if (view5 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.cardView4)));
        }
        CardView view6 = (CardView) ViewBindings.findChildViewById(root, R.id.cardView5);
        if (view6 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.cardView5)));
        }
        CardView view7 = (CardView) ViewBindings.findChildViewById(root, R.id.cardView6);
        if (view7 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.cardView6)));
        }
        CardView view8 = (CardView) ViewBindings.findChildViewById(root, R.id.cardView7);
        if (view8 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.cardView7)));
        }
        CardView view9 = (CardView) ViewBindings.findChildViewById(root, R.id.cardView8);
        if (view9 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.cardView8)));
        }
        CardView view10 = (CardView) ViewBindings.findChildViewById(root, R.id.cardView9);
        if (view10 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.cardView9)));
        }
            // The layout's root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return (ConstraintLayout) root;

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
