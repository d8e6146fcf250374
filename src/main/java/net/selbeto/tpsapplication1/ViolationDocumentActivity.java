/*
 * Shows a list of violation documents. onCreate inflates the layout and checks the required child
 * views one at a time, each check nested inside the one before. Only when all five are present
 * does it wrap them in a view binding, install the toolbar, load the documents from
 * TrafficDatabaseHelper and give them to a ComplaintsAdapter on the RecyclerView. If any required
 * view is absent, control falls out of the nested checks to a NullPointerException naming that
 * view. The floating action button gets a ClickHandler built with code 11 and this activity.
 */
package net.selbeto.tpsapplication1;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.appcompat.app.AppCompatActivity;
import app.compat.ClickHandler;
import app.database.TrafficDatabaseHelper;
import app.ui.ComplaintsAdapter;

import net.selbeto.tpsapplication1.databinding.ActivityViolationDocumentBinding;

import androidx.viewbinding.ViewBindings;

import java.io.IOException;
import java.util.ArrayList;

public class ViolationDocumentActivity extends AppCompatActivity {
    public ActivityViolationDocumentBinding binding;
    public TrafficDatabaseHelper dataSource;
    public RecyclerView violationList;
    public ComplaintsAdapter adapter;
    /**
     * Raw list returned by getViolationDocuments and handed to the adapter. If the load throws
     * IOException, it keeps its earlier value, which is null on first creation.
     */
    public ArrayList violations;


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View view = this.getLayoutInflater().inflate(R.layout.activity_violation_document, null, false);
        // back_icon is looked up but not null-checked, so it goes into the binding as found.
        ImageView backIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.back_icon);
        // Holds the id of the view being checked at each step, so the failure path reports the
        // exact one that was missing. For example, if cardView1 is found but fab is not, it still
        // holds R.id.fab when the nested ifs are left.
        int missingId = R.id.cardView1;
        CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.cardView1);
        if (cardView != null) {
            missingId = R.id.fab;
            FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.fab);
            if (fab != null) {
                missingId = R.id.header;
                LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(view, R.id.header);
                if (header != null) {
                    missingId = R.id.title;
                    TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                    if (title != null) {
                        missingId = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                        if (toolbar != null) {
                            // Reached only after all five checked views were found; the root view
                            // must be a CoordinatorLayout or this cast throws.
                            this.binding = new ActivityViolationDocumentBinding((CoordinatorLayout) view, backIcon, cardView, fab,
                                    header, title, toolbar, 3);
                            this.setContentView(this.binding.getRoot());
                            // The toolbar comes from the view just set as content, so this has to
                            // run after setContentView.
                            this.setSupportActionBar((Toolbar) this.binding.toolbar);
                            this.dataSource = new TrafficDatabaseHelper(this);
                            // violation_rv is not part of the binding, so it is found from the
                            // activity's content, which exists only after setContentView.
                            this.violationList = this.findViewById(R.id.violation_rv);
                            GridView viol_charge_lv = this.findViewById(R.id.viol_charge_lv);
                            try {
                                // An IOException is only printed; the screen is still built with
                                // whatever list the field holds.
                                this.violations = this.dataSource.getViolationDocuments();
                            } catch (
                                    IOException e) {
                                e.printStackTrace();
                            }
                            // The false flag sets this list apart from the edited-documents
                            // screen, which passes true for the same adapter.
                            this.adapter = new ComplaintsAdapter(this, this.violations, false);

                            // The default orientation is vertical.
                            this.violationList.setLayoutManager(new LinearLayoutManager(this));
                            this.violationList.setAdapter(this.adapter);
                            ((FloatingActionButton) this.binding.fab).setOnClickListener(new ClickHandler(11, this));
                            // Returning here skips the missing-view exception below.
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId names the first view that was
        // absent.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Adds nothing to the default back handling.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }
}
