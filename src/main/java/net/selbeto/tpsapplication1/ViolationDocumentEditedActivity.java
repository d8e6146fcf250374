/*
 * Shows a list of edited violation documents. onCreate inflates the edited-document layout and
 * requires only title and toolbar, checked in that order, then builds an
 * ActivityInstructionsBinding over them. After that it sets the content, installs the toolbar and
 * fills the RecyclerView with getViolationDocumentEdits through a ComplaintsAdapter. A missing
 * title or toolbar ends in a NullPointerException naming that view.
 */
package net.selbeto.tpsapplication1;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import app.database.TrafficDatabaseHelper;
import app.ui.ComplaintsAdapter;

import net.selbeto.tpsapplication1.databinding.ActivityInstructionsBinding;

import androidx.viewbinding.ViewBindings;

import java.io.IOException;
import java.util.ArrayList;

public class ViolationDocumentEditedActivity extends AppCompatActivity {
    public ActivityInstructionsBinding binding;
    public TrafficDatabaseHelper dataSource;
    public RecyclerView violationList;
    public ComplaintsAdapter adapter;
    public ArrayList violations;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View view = this.getLayoutInflater().inflate(R.layout.activity_violation_document_edited, null, false);
        CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.cardView1);
        LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(view, R.id.header);
        ImageView pageIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.page_icon);
        // Tracks which required view is being checked: R.id.title first, then R.id.toolbar, so the
        // error names the one that was missing.
        int missingId = R.id.title;
        TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
        if (title != null) {
            missingId = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
            if (toolbar != null) {
                CoordinatorLayout root = (CoordinatorLayout) view;
                // Only title and toolbar are passed, since these are the only two lookups checked
                // for null.
                this.binding = new ActivityInstructionsBinding(root, title, toolbar);
                // The root set as content is the same view the binding holds, so later
                // findViewById calls search this layout.
                this.setContentView(root);
                this.setSupportActionBar(this.binding.toolbar);
                this.dataSource = new TrafficDatabaseHelper(this);
                this.violationList = this.findViewById(R.id.violation_rv);
                try {
                    // On IOException the trace is printed and the adapter receives the field's
                    // current value.
                    this.violations = this.dataSource.getViolationDocumentEdits();
                } catch (
                        IOException e) {
                    e.printStackTrace();
                }
                // The true flag is what sets this list apart from ViolationDocumentActivity's,
                // which passes false.
                this.adapter = new ComplaintsAdapter(this, this.violations, true);

                this.violationList.setLayoutManager(new LinearLayoutManager(this));
                this.violationList.setAdapter(this.adapter);
                return;
            }
        }
        // Reached only if title or toolbar was absent.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
