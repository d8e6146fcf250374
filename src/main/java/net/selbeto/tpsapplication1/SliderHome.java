/*
 * Hosts the home slider, a ViewPager filled by HomePagerAdapter with a TabLayout bound to it.
 * onCreate checks that the tabs, title and pager views exist, builds the binding from them and
 * attaches the adapter. If any of the three is missing, it throws a NullPointerException naming
 * that view's resource.
 */
package net.selbeto.tpsapplication1;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.pager.HomePagerAdapter;

import net.selbeto.tpsapplication1.databinding.ActivitySliderHomeBinding;

public class SliderHome extends AppCompatActivity {
    public ActivitySliderHomeBinding binding;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View rootView = getLayoutInflater().inflate(R.layout.activity_slider_home, null, false);
        int id;
        // id is set before each lookup, so a break leaves it on the missing view, which the throw
        // after the block reports.
        missingId:
        {
            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.view_pager;
            ViewPager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }
            CoordinatorLayout root = (CoordinatorLayout) rootView;
            binding = new ActivitySliderHomeBinding(root, tabs, title, pager, 12);
            setContentView(root);
            HomePagerAdapter pagerAdapter = new HomePagerAdapter(this, getSupportFragmentManager());

            // setupWithViewPager builds one tab per adapter page and keeps tab and page selection
            // in step in both directions.
            ViewPager viewPager = (ViewPager) binding.viewPager;
            viewPager.setAdapter(pagerAdapter);
            ((TabLayout) binding.tabs).setupWithViewPager(viewPager);
            return;
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
