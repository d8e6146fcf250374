/*
 * Shows one page of the main pager. onCreate reads the section number from the fragment arguments.
 * onCreateView then obtains a PageViewModel from the fragment's own store, inflates the page
 * layout, checks that its image and label exist, and fills them for sections 1 to 3. The section
 * number is the only state the two lifecycle steps share, so it must be set in onCreate before the
 * view is built.
 */
package app.pager;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import java.util.Objects;

import net.selbeto.tpsapplication1.R;

import androidx.viewbinding.ViewBindings;

/**
 * A placeholder fragment containing a simple view.
 */
public class SectionFragment extends Fragment {

    /**
     * Defaults to 1 and is otherwise taken from the section_number argument, which
     * MainPagerAdapter fills with position + 1.
     */
    public int sectionNumber;

    public SectionFragment() {
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sectionNumber = 1;
        // Section 1 is kept when no arguments are attached; a bundle without the key yields 0 from
        // getInt, and then no branch below fills the views.
        BaseBundle args = getArguments();
        if (args != null) {
            sectionNumber = args.getInt("section_number");
        }

    }

    @Override
    public final View onCreateView(
           LayoutInflater inflater, final ViewGroup container,
            Bundle savedInstanceState) {
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNull(factory, "factory");
        ViewModelProvider viewModelProvider = new ViewModelProvider(store, factory);
        Class<PageViewModel> modelClass = PageViewModel.class;
        String canonicalName = modelClass.getCanonicalName();
        if (canonicalName != null) {
            // Builds the same key that ViewModelProvider uses by default, so this lookup returns
            // the same PageViewModel as any plain class-based lookup on this fragment's store.
            PageViewModel pageViewModel = viewModelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName, modelClass);
            View root = inflater.inflate(R.layout.fragment_main1, container, false);
            final ImageView about = (ImageView) ViewBindings.findChildViewById(root, R.id.about_iv);
            if (about == null) {
                // Fails at once, naming the missing resource, rather than allowing a later null
                // dereference.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.about_iv)));
            }
            ConstraintLayout ll = (ConstraintLayout) root;
            final TextView section_label = (TextView) ViewBindings.findChildViewById(root, R.id.section_label);
            if (section_label == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.section_label)));
            }

            // Each branch sets the label text and the logo, contact or carousel drawable; any
            // other section number returns the layout as inflated.
            if(sectionNumber==1) {
                section_label.setText(requireContext().getResources().getString(R.string.about1));
                try {
                    Context context = getContext();
                    Objects.requireNonNull(context);
                    about.setImageDrawable(context.getResources().getDrawable(R.drawable.logo));
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            }
            else if(sectionNumber==2) {
                section_label.setText(requireContext().getResources().getString(R.string.vision1));
                try {
                    Context context = getContext();
                    Objects.requireNonNull(context);
                    about.setImageDrawable(context.getResources().getDrawable(R.drawable.contact));
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            }
            else if(sectionNumber==3) {
                section_label.setText(requireContext().getResources().getString(R.string.goals1));
                try {
                    Context context = getContext();
                    Objects.requireNonNull(context);
                    about.setImageDrawable(context.getResources().getDrawable(R.drawable.carousel2));
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            }

            return ll;
        } else {
            // Reached only when PageViewModel has no canonical name, which is the case for local
            // or anonymous classes.
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
