package app.ui2;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import checks.NullChecks;

import extras.RequestOptions;

import fragment.PlayerHolder;

import java.util.Objects;

import lifecycle.HttpClient;
import lifecycle.ModelStore;

import net.selbeto.tpsapplication1.R;

import provider.RenewResponseListener;

import reflect.KotlinClasses;
import reflect.TypeToken;

import util.ViewFinder;

/**
 * A placeholder fragment containing a simple view.
 */
public class SectionFragment extends PlayerHolder {

    public int sectionNumber;

    public SectionFragment() {
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sectionNumber = 1;
        BaseBundle args = this.arguments;
        if (args != null) {
            sectionNumber = args.getInt("section_number");
        }

    }

    @Override
    public final View onCreateView(
           LayoutInflater inflater, final ViewGroup container,
            Bundle savedInstanceState) {
        ModelStore store = getViewModelStore();
        HttpClient factory = getDefaultViewModelProviderFactory();
        RequestOptions mDefaultFactory = getDefaultViewModelCreationExtras();
        NullChecks.checkNotNull(factory, "factory");
        NullChecks.checkNotNull(mDefaultFactory, "defaultCreationExtras");
        RenewResponseListener viewModelProvider = new RenewResponseListener(store, factory, mDefaultFactory);
        TypeToken modelClass2 = KotlinClasses.of(PageViewModel.class);
        String canonicalName = ViewFinder.canonicalName(modelClass2);
        if (canonicalName != null) {
            PageViewModel pageViewModel = (PageViewModel) viewModelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName, modelClass2);
            View root = inflater.inflate(R.layout.fragment_main1, container, false);
            final ImageView about = (ImageView) ViewFinder.findChildView(root, R.id.about_iv);
            if (about == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.about_iv)));
            }
            ConstraintLayout ll = (ConstraintLayout) root;
            final TextView section_label = (TextView) ViewFinder.findChildView(root, R.id.section_label);
            if (section_label == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.section_label)));
            }

            if(sectionNumber==1) {
                section_label.setText(requireContext().getResources().getString(R.string.about1));
                try {
                    Context next = getContext();
                    Objects.requireNonNull(next);
                    about.setImageDrawable(next.getResources().getDrawable(R.drawable.logo));
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            }
            else if(sectionNumber==2) {
                section_label.setText(requireContext().getResources().getString(R.string.vision1));
                try {
                    Context next = getContext();
                    Objects.requireNonNull(next);
                    about.setImageDrawable(next.getResources().getDrawable(R.drawable.contact));
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            }
            else if(sectionNumber==3) {
                section_label.setText(requireContext().getResources().getString(R.string.goals1));
                try {
                    Context next = getContext();
                    Objects.requireNonNull(next);
                    about.setImageDrawable(next.getResources().getDrawable(R.drawable.carousel2));
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            }

            return ll;
        } else {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
    }

    @Override
    public final void onDestroy() {
        this.called = true;
    }
}
