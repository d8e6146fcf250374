/*
 * Builds a contact form screen. After checking that the inflated layout holds its required views,
 * it fills a spinner with contact types read from the local contact_types table and prefills and
 * locks the name and phone fields from stored preferences. On send_contact_click it validates the
 * form and then queues a POST request through the shared request queue. The spinner listener and
 * the response handlers receive this activity, so its public fields are the state they can reach.
 */
package net.selbeto.tpsapplication1;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import app.database.TrafficDatabaseHelper;

import net.selbeto.tpsapplication1.databinding.ActivityInstructionsBinding;

import java.util.ArrayList;

import listeners.ItemSelectedListener;

import app.multiplex.RequestQueueHolder;

import app.ui.ApiRequest;
import app.ui.ContactResponseHandler;

@SuppressWarnings("ALL")
public class ContactActivity extends AppCompatActivity {

    public ActivityInstructionsBinding binding;
    public Spinner contactTypeSpinner;
    public SharedPreferences prefs;
    public TrafficDatabaseHelper dbHelper;
    public Cursor cursor;
    /**
     * typeNames and typeIds are filled in step. The same index holds the name and id of one
     * contact_types row, in ascending id order.
     */
    public ArrayList typeNames;
    public ArrayList typeIds;
    public EditText nameEt, phoneEt, subjectEt, contentEt;
    public String selectedTypeId = "1", userFullName, token, mobile;
    /**
     * Starts at 0, and send_contact_click refuses to send while it is still 0.
     */
    public int selectedPosition = 0;
    public ProgressBar progressBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_contact, null, false);
        ImageView backIcon = ViewBindings.findChildViewById(view, R.id.back_icon);
        // id of the first required view that is missing from the layout
        int missingId = R.id.cardView1;
        CardView cardView = ViewBindings.findChildViewById(view, R.id.cardView1);
        // Each nested check moves missingId to the next view before looking it up, so the
        // exception at the end names the first view that was not found. The backIcon lookup is
        // never checked.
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
                        binding = new ActivityInstructionsBinding(layout, title, toolbar, 1);
                        setContentView(layout);
                        // The toolbar held by the binding becomes the support action bar.
                        setSupportActionBar(binding.toolbar);

                        progressBar = findViewById(R.id.progressBar2);
                        dbHelper = new TrafficDatabaseHelper(this);
                        contactTypeSpinner = findViewById(R.id.contact_type_sp);

                        // Keys that are missing from this private preferences file give empty
                        // strings, so the name and phone fields can start empty.
                        prefs = getSharedPreferences(
                                "ALMEROR_APP_SR", Context.MODE_PRIVATE);
                        userFullName  = prefs.getString("userFullName","");
                        prefs.getString("userId","");
                        token  = prefs.getString("token","");
                        mobile  = prefs.getString("mobile","");

                        typeNames = new ArrayList();
                        typeIds = new ArrayList();
                        new ArrayList();

                        nameEt =  findViewById(R.id.name_et);
                        phoneEt =  findViewById(R.id.phone_et);
                        subjectEt =  findViewById(R.id.subject_et);
                        contentEt =  findViewById(R.id.content_et);
                        nameEt.setText(userFullName);
                        phoneEt.setText(mobile);
                        // Both fields are disabled, so their values come only from the stored
                        // preferences.
                        nameEt.setEnabled(false);
                        phoneEt.setEnabled(false);

                        Cursor contactTypes;
                        try {
                            // Rows are sorted by the type id column in ascending order, so the
                            // spinner order follows id order.
                            contactTypes = dbHelper.getReadableDatabase()
                                    .rawQuery("select * from contact_types order by " + dbHelper.colCardTypeId + " asc", null);
                            if (contactTypes != null) {
                                // On a fresh cursor, moveToNext moves to the first row, which the
                                // do-while below reads before it advances. On an empty result
                                // getCount is 0 and nothing is added.
                                contactTypes.moveToNext();
                            }
                        } catch (SQLException e) {
                            // A SQLException is shown as a toast, logged and rethrown, so onCreate
                            // fails instead of continuing with an empty spinner.
                            Toast.makeText(dbHelper.context, "getCountryCoding >>" + e.toString(), Toast.LENGTH_LONG).show();
                            Log.e("TAG", "getCountryCoding>>" + e.toString());
                            throw e;
                        }
                        cursor = contactTypes;
                        int i = 0;
                        if (cursor.getCount()>0){
                            do{
                                // Example: rows with ids 1, 2 and 3 give typeIds ["1","2","3"], so
                                // spinner position 1 pairs with typeIds.get(1), which is "2".
                                typeNames.add(i, cursor.getString(cursor.getColumnIndex(dbHelper.bpointCodeColumn)));
                                typeIds.add(i, cursor.getString(cursor.getColumnIndex(dbHelper.colCardTypeId)));
                                i++;
                            }while (cursor.moveToNext());
                        }
                        // The cursor and the helper are closed once the lists are filled. The
                        // adapter holds typeNames, not the cursor.
                        cursor.close();
                        dbHelper.close();
                        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, typeNames);
                        contactTypeSpinner.setAdapter(arrayAdapter);
                        contactTypeSpinner.setOnItemSelectedListener(new ItemSelectedListener(1, ContactActivity.this));
                        return;
                    }
                }
            }
        }
        // Reached only when a nested lookup failed. getResourceName turns missingId into the name
        // shown in the message, so a missing header reports the header's id name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Checks the form in a fixed order (contact type, name, phone, subject, content) and stops at
     * the first failure, which gets an error and focus. Only a fully filled form reaches the
     * request.
     */
    public void send_contact_click(View view) {
        Request apiRequest;
        DefaultRetryPolicy retryPolicy;

        // The progress bar is shown before validation runs and hidden again when a check fails.
        if(!progressBar.isShown()){
            progressBar.setVisibility(View.VISIBLE);
        }

        // Position 0 counts as no type chosen. The focusable flags are set so that requestFocus
        // can move focus onto the spinner.
        if (selectedPosition==0){
            contactTypeSpinner.setFocusable(true);
            contactTypeSpinner.setFocusableInTouchMode(true);
            contactTypeSpinner.requestFocus();

            // setError("") only adds the error marker; the red text replaces what the selected row
            // displays and leaves the selection itself unchanged. An empty spinner has no row.
            TextView errorText = (TextView)contactTypeSpinner.getSelectedView();
            if (errorText != null) {
                errorText.setError("");
                errorText.setTextColor(Color.RED);//just to highlight that this is an error
                errorText.setText(getResources().getString(R.string.this_field_is_required));
            }
            progressBar.setVisibility(View.GONE);
            return;
        }

        // Only an exactly empty string fails these checks; text made only of spaces passes.
        if ("".equals(nameEt.getText().toString())){
            nameEt.setError(getResources().getString(R.string.this_field_is_required));
            nameEt.requestFocus();
            progressBar.setVisibility(View.GONE);
            return;
        }
        if ("".equals(phoneEt.getText().toString())){
            phoneEt.setError(getResources().getString(R.string.this_field_is_required));
            phoneEt.requestFocus();
            progressBar.setVisibility(View.GONE);
            return;
        }
        if ("".equals(subjectEt.getText().toString())){
            subjectEt.setError(getResources().getString(R.string.this_field_is_required));
            subjectEt.requestFocus();
            progressBar.setVisibility(View.GONE);
            return;
        }
        if ("".equals(contentEt.getText().toString())){
            contentEt.setError(getResources().getString(R.string.this_field_is_required));
            contentEt.requestFocus();
            progressBar.setVisibility(View.GONE);
            return;
        }

        final String url = "https://service.example/api/contact";

        // ApiRequest gets two separate ContactResponseHandler instances, both bound to this
        // activity.
        apiRequest = new ApiRequest(this, Request.Method.POST, url,
                new ContactResponseHandler(this), new ContactResponseHandler(this), 2);

        // Volley adds timeout × multiplier to the timeout on each retry. The first attempt waits
        // 5000 ms, and the single retry waits 5000 + 5000 × 1.0 = 10000 ms.
        retryPolicy= new DefaultRetryPolicy(5000, 1, 1.0F);
        apiRequest.setRetryPolicy(retryPolicy);

        // The call returns before any response arrives, so the progress bar stays visible on this
        // path.
        RequestQueueHolder.getInstance(this).addToRequestQueue(apiRequest);

        Log.e("getViolation", url);
    }

    public void add_attachment_btn(View view) {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override public final void onBackPressed() {
        super.onBackPressed();
    }

}
