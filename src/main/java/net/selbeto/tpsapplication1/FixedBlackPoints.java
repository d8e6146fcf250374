/*
 * Lists fixed points from the local database in a RecyclerView, with a spinner of governorate
 * filters above it. After the required views are checked, governorates are read into the parallel
 * labels and values lists, which start with a fixed entry whose value is "0". The list from
 * getFixedBpoints goes to a BlackPointAdapter. The spinner's ItemSelectedListener receives this
 * activity, so it can reach the public fields such as adapter, values, items and selectedId.
 */
package net.selbeto.tpsapplication1;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.database.TrafficDatabaseHelper;

import net.selbeto.tpsapplication1.databinding.ActivityInstructionsBinding;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import listeners.ItemSelectedListener;

import app.ui.BlackPointAdapter;

@SuppressWarnings("ALL")
public class FixedBlackPoints extends AppCompatActivity {

    public ActivityInstructionsBinding binding;
    public TrafficDatabaseHelper dbHelper;
    public RecyclerView recyclerView;
    public BlackPointAdapter adapter;
    public Spinner filterSpinner;
    /**
     * labels feed the spinner, and values hold the matching codes at the same index.
     */
    public ArrayList labels, values;
    public List items;
    /**
     * Starts at "0", the value paired with the fixed first spinner entry.
     */
    public String selectedId = "0";
    public Cursor cursor;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(R.layout.activity_fixed_black_points, null, false);
        ImageView backIcon = ViewBindings.findChildViewById(view, R.id.back_icon);
        // id of the first required view that is missing from the layout
        int missingId = R.id.cardView1;
        CardView cardView = ViewBindings.findChildViewById(view, R.id.cardView1);
        // The same missing-id chain as in the other screens: the exception at the end names the
        // first required view that was not found.
        if (cardView != null) {
            missingId = R.id.header;
            LinearLayout header = ViewBindings.findChildViewById(view, R.id.header);
            if (header != null) {
                missingId = R.id.title;
                TextView title = ViewBindings.findChildViewById(view, R.id.title);
                if (title != null) {
                    missingId = R.id.toolbar;
                    Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
                    if (toolbar != null) {
                        CoordinatorLayout layout = (CoordinatorLayout) view;
                        binding = new ActivityInstructionsBinding(layout, title, toolbar, 4);
                        setContentView(layout);
                        setSupportActionBar(binding.toolbar);

                        dbHelper = new TrafficDatabaseHelper(this);
                        recyclerView = findViewById(R.id.fixed_bp_rv);
                        filterSpinner = findViewById(R.id.fixed_bp_sp);
                        labels = new ArrayList();
                        values = new ArrayList();

                        try{
                            // The do-while reads the current row before it advances, so it relies
                            // on the cursor already sitting on a row.
                            cursor = dbHelper.getGovernorates2();
                            int i = 0;
                            if (cursor.getCount()>0){
                                do{
                                    // Index 0 always gets the fixed label and "0", so the cursor's
                                    // current row is not read. Later indexes take the name and
                                    // code columns. Example: rows A, B and C give labels [fixed,
                                    // B, C] and values ["0", codeB, codeC].
                                    if(i==0){
                                        labels.add(i, "الكل");
                                        values.add(i, "0");
                                    }else {
                                        labels.add(i, cursor.getString(cursor.getColumnIndex(dbHelper.aGovernorateColumn)));
                                        values.add(i, cursor.getString(cursor.getColumnIndex(dbHelper.codeColumn)));
                                    }
                                    i++;
                                }while (cursor.moveToNext());
                            }
                            cursor.close();
                            items = dbHelper.getFixedBpoints();
                        }catch (IOException e){
                            e.printStackTrace();
                        }
                        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, labels);
                        filterSpinner.setAdapter(arrayAdapter);

                        // The adapter gets the items list as it was returned, and the RecyclerView
                        // lays it out as a vertical linear list.
                        adapter =new BlackPointAdapter(FixedBlackPoints.this, items);
                        recyclerView.setLayoutManager(new LinearLayoutManager(this));
                        recyclerView.setAdapter(adapter);

                        // The listener is attached last, after the adapter and the spinner
                        // contents exist.
                        filterSpinner.setOnItemSelectedListener(new ItemSelectedListener(2, FixedBlackPoints.this));
                        return;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
