/*
 * Builds the about screen by inflating activity_about, looking up its child views one at a time
 * and wrapping them in a TabbedAppBarBinding. It then installs the root as the content view and
 * the toolbar as the action bar. Each required lookup first records its id in missingId, so a null
 * result falls through the nested checks and the exception names the view that was not found.
 */
package net.selbeto.tpsapplication1;

import android.os.Bundle;
import net.selbeto.tpsapplication1.databinding.TabbedAppBarBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import androidx.appcompat.app.AppCompatActivity;

import androidx.viewbinding.ViewBindings;

public class AboutActivity extends AppCompatActivity {

    public TabbedAppBarBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = this.getLayoutInflater().inflate(R.layout.activity_about, null, false);
        // The back icon is not null-checked, so the binding may receive null for it.
        ImageView backIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.back_icon);
        // id of the view whose lookup failed, reported below
        int missingId = R.id.cardView1;
        CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, R.id.cardView1);
        if (cardView != null) {
            missingId = R.id.header;
            LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.header);
            if (header != null) {
                // Tabs are optional too: missingId is not set for them, and a null TabLayout is
                // passed on to the binding.
                TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.tabs);
                missingId = R.id.title;
                TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                if (title != null) {
                    missingId = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                    if (toolbar != null) {
                        missingId = R.id.view_pager;
                        ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, R.id.view_pager);
                        if (viewPager != null) {
                            // The cast assumes the layout's root element is a CoordinatorLayout;
                            // any other root throws ClassCastException here.
                            CoordinatorLayout root = (CoordinatorLayout) rootView;
                            binding = new TabbedAppBarBinding(root, backIcon, cardView, header, tabs, title, toolbar, viewPager, 3);
                            this.setContentView(root);
                            // Toolbar is taken back from the binding field toolbar, which is assumed to
                            // hold the toolbar passed in.
                            this.setSupportActionBar((Toolbar) binding.toolbar);
                            // Returning here skips the throw below, which only the failed-lookup
                            // paths reach.
                            return;
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name form of the missing id for the message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
