/*
 * Lists yearly statistics from the local database in a vertical RecyclerView. onCreate checks that
 * four header views exist, sets the bound toolbar as the action bar, loads the year list from
 * TrafficDatabaseHelper and hands it to a StatisticsAdapter set up by direct field assignment. A
 * missing required view throws a NullPointerException naming it.
 */
package net.selbeto.tpsapplication1;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.database.TrafficDatabaseHelper;

import net.selbeto.tpsapplication1.databinding.ActivityInstructionsBinding;


import app.multiplex.RequestQueueHolder;

import app.ui.StatisticsAdapter;

import java.io.IOException;
import java.util.ArrayList;

public class StatisticsActivity extends AppCompatActivity {
    public ActivityInstructionsBinding binding;
    public TrafficDatabaseHelper repository;
    public RecyclerView recyclerView;
    public StatisticsAdapter adapter;
    public ArrayList items;


@Override
public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    View rootView = getLayoutInflater().inflate(R.layout.activity_statistics, null, false);
    // back_icon is looked up outside the required checks, so the screen still opens when it is
    // absent.
    ImageView backIcon = ViewBindings.findChildViewById(rootView, R.id.back_icon);
    int id;
    // Each check sets id first, so a break leaves it on the missing view for the message after the
    // block; cardView1 and header are only checked, not kept.
    missingId:
    {
        id = R.id.cardView1;
        if (ViewBindings.findChildViewById(rootView, id) == null) {
            break missingId;
        }
        id = R.id.header;
        if (ViewBindings.findChildViewById(rootView, id) == null) {
            break missingId;
        }
        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            break missingId;
        }
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            break missingId;
        }
        CoordinatorLayout root = (CoordinatorLayout) rootView;
        binding = new ActivityInstructionsBinding(root, title, toolbar, 7);
        setContentView(root);
        setSupportActionBar(binding.toolbar);
        repository = new TrafficDatabaseHelper(this);
        recyclerView = findViewById(R.id.statistics_show_rv);
        GridView gridview = findViewById(R.id.viol_charge_lv);


        try {
            // If the query throws IOException, items keeps its previous value, which is null on
            // first creation, and the adapter receives that value.
            items = repository.listYearsWithStatistics();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The adapter's view pool, context and items are set as fields rather than through a
        // constructor; items is the same list object, not a copy.
        StatisticsAdapter statisticsAdapter = new StatisticsAdapter();
        statisticsAdapter.viewPool = new RecyclerView.RecycledViewPool();
        statisticsAdapter.context = this;
        statisticsAdapter.items = items;
        new TrafficDatabaseHelper(this);

        RequestQueueHolder.getInstance(getApplicationContext()).getRequestQueue();
        final SharedPreferences preferences = getSharedPreferences("ALMEROR_APP_SR", MODE_PRIVATE);
        String userFullName = preferences.getString("userFullName", "");
        String userId = preferences.getString("userId", "");
        String roleId = preferences.getString("role_id", "");
        String token = preferences.getString("token", "");
        adapter = statisticsAdapter;


        // A LinearLayoutManager built with only a context lays the rows out vertically.
        RecyclerView.LayoutManager layoutManager =
                new LinearLayoutManager(this);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        return;
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
}
}
