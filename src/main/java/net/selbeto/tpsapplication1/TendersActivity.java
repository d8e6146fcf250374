/*
 * Shows the tenders screen with its toolbar as the action bar. Only the toolbar is required: a
 * missing toolbar throws a NullPointerException naming its resource, while header is looked up but
 * may be null.
 */
package net.selbeto.tpsapplication1;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import net.selbeto.tpsapplication1.databinding.ActivityTendersBinding;

public class TendersActivity extends AppCompatActivity {

    public ActivityTendersBinding binding;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View rootView = getLayoutInflater().inflate(R.layout.activity_tenders, null, false);
        LinearLayout header = ViewBindings.findChildViewById(rootView, R.id.header);
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.toolbar);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        CoordinatorLayout root = (CoordinatorLayout) rootView;
        // The binding is built from the root and the toolbar only, and setSupportActionBar then
        // uses the bound toolbar.
        binding = new ActivityTendersBinding(root, toolbar, 2);
        setContentView(root);
        setSupportActionBar(binding.toolbar);
    }
}
