/*
 * Shows a tabbed screen: onCreate inflates the layout and checks that the tab strip, toolbar and
 * view pager exist. It then builds the binding, fills the pager from MainPagerAdapter and links
 * the tabs to it. A missing required view ends onCreate with a NullPointerException naming that
 * view's id.
 */
package net.selbeto.tpsapplication1;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.pager.MainPagerAdapter;

import net.selbeto.tpsapplication1.databinding.ActivityMainBinding;

import androidx.viewbinding.ViewBindings;

public class MainActivity extends AppCompatActivity {

    public ActivityMainBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // cardView1, header and title are looked up but never checked, so any of them may be null
        // when passed to the binding; only tabs, toolbar and view_pager are required.
        CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, R.id.cardView1);
        LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.header);
        // id of the first required view that is missing from the layout
        int missingId = R.id.tabs;
        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.tabs);
        // missingId is updated before each required lookup, so a layout with tabs and toolbar but
        // no pager throws with the view_pager id.
        if (tabLayout != null) {
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
            missingId = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar != null) {
                missingId = R.id.view_pager;
                ViewPager pager = (ViewPager) ViewBindings.findChildViewById(rootView, R.id.view_pager);
                if (pager != null) {
                    binding = new ActivityMainBinding((CoordinatorLayout) rootView, cardView, header, tabLayout,
                            title, toolbar, pager);
                    setContentView(binding.getRoot());

                    MainPagerAdapter mainPagerAdapter = new MainPagerAdapter(this,getSupportFragmentManager());
                    ViewPager viewPager = (ViewPager) binding.viewPager;
                    viewPager.setAdapter(mainPagerAdapter);
                    TabLayout tabs = (TabLayout) binding.tabs;
                    // Runs after the adapter is set, so the tab strip is built from the adapter's
                    // pages and titles and follows the pager as it is swiped.
                    tabs.setupWithViewPager(viewPager);
                    return;
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
