/*
 * Shows the directions screen through the same binding class the other screens use. Only the
 * header and the toolbar must be present, and the toolbar then becomes the support action bar.
 */
package net.selbeto.tpsapplication1;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import net.selbeto.tpsapplication1.databinding.ActivityInstructionsBinding;

public class DirectionsActivity extends AppCompatActivity {

    public ActivityInstructionsBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(R.layout.activity_directions, null, false);
        ImageView backIcon = ViewBindings.findChildViewById(view, R.id.back_icon);
        CardView cardView = ViewBindings.findChildViewById(view, R.id.cardView1);
        // id of the first required view that is missing from the layout
        int missingId = R.id.header;
        LinearLayout header = ViewBindings.findChildViewById(view, R.id.header);
        if (header != null) {
            // The title is not checked and can be null inside the binding. The cardView and
            // backIcon lookups are not required either.
            TextView title = ViewBindings.findChildViewById(view, R.id.title);
            Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
            if (toolbar != null) {
                CoordinatorLayout layout = (CoordinatorLayout) view;
                binding = new ActivityInstructionsBinding(layout, title, toolbar, 2);
                setContentView(layout);
                setSupportActionBar(binding.toolbar);
                return;
            }
            // Reached only when the header exists but the toolbar does not, so the message names
            // the toolbar. A missing header keeps the initial header id.
            missingId = R.id.toolbar;
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
