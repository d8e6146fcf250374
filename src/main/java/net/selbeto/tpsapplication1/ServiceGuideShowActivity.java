/*
 * Shows the charges and required documents for one service, chosen by the request type and
 * sub-type ids in the launching Intent's extras. It builds the binding by hand, then runs the same
 * charge_coding query twice. The first pass turns each row into a ContactDetails for the list
 * adapter. The second keeps the charge codes of rows whose required flag is "1". The total price
 * is the sum of the values of the listed charges whose code is among those required codes. It is
 * held in a static field and shown in a static TextView.
 */
package net.selbeto.tpsapplication1;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ServiceListAdapter;

import app.model.ContactDetails;
import app.model.ItemList;

import androidx.appcompat.app.AppCompatActivity;

import app.database.TrafficDatabaseHelper;

import net.selbeto.tpsapplication1.databinding.ActivityInstructionsBinding;

import androidx.viewbinding.ViewBindings;

import java.io.IOException;
import java.util.ArrayList;

import listeners.ActionClickListener;

public class ServiceGuideShowActivity extends AppCompatActivity {


    public RecyclerView serviceRecyclerView;
    public TextView serviceNameView;
    public TrafficDatabaseHelper dbHelper;
    public Button activitiesButton;

    public ActivityInstructionsBinding binding;
    public ServiceListAdapter chargeAdapter;
    public Dialog dialog;
    /**
     * Static, so it holds the view of the most recently created instance.
     */
    public static TextView totalPriceView;
    /**
     * Charge codes of required rows, filled from the second query; the total sums only charges
     * whose name is in this list.
     */
    public ArrayList chargeCodeIds;
    /**
     * Static and shared by every instance, so onCreate resets it to 0.0 before summing.
     */
    public static double totalPrice;
    public ArrayList<ItemList> serviceDocuments;
    public ArrayList<String> docsList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.activity_service_guide_show, null, false);
        ImageView backIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.back_icon);
        // Same pattern as the other bound screens: missingId is advanced before each lookup, so
        // the exception names the first of cardView1, header, title and toolbar that is absent.
        // back_icon is looked up but never required.
        int missingId = R.id.cardView1;
        TextView titleView = null;
        Toolbar toolbar = null;
        if (ViewBindings.findChildViewById(rootView, R.id.cardView1) != null) {
            missingId = R.id.header;
            if (ViewBindings.findChildViewById(rootView, R.id.header) != null) {
                missingId = R.id.title;
                titleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                if (titleView != null) {
                    missingId = R.id.toolbar;
                    toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                }
            }
        }
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        }
        CoordinatorLayout layout = (CoordinatorLayout) rootView;
        binding = new ActivityInstructionsBinding(layout, titleView, toolbar, 6);
        setContentView(layout);
        setSupportActionBar((binding.toolbar));

        serviceRecyclerView = findViewById(R.id.service_show_rv);
        RecyclerView required_documents_rv = findViewById(R.id.required_documents_rv);
        serviceNameView = findViewById(R.id.service_name_tv);

        totalPriceView = findViewById(R.id.total_price_tv);
        activitiesButton = findViewById(R.id.activities_btn);
        dbHelper = new TrafficDatabaseHelper(this);
        // getExtras returns null when the Intent has no extras, and the getString calls below
        // would then throw. A key that is missing but inside existing extras gives "".
        Bundle bundle = getIntent().getExtras();

        String requestGroupId = bundle.getString("requestGroupId", "");
        String subRequestTypeId = bundle.getString("subRequestTypeId", "");
        String requestTypeId = bundle.getString("requestTypeId", "");
        String requestTypeName = bundle.getString("requestTypeName", "");
        String subRequestName = bundle.getString("subRequestName", "");

        if ("".equals(subRequestTypeId)) {


        }
        dbHelper.getSubRequestTypes(requestTypeId);


        // Charges of the selected service
        ArrayList<ContactDetails> chargeDetailsList = new ArrayList<>();
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        String chargesQuery;
        // For request types "6" and "10" the query also requires enabled = 1. Both forms keep rows
        // with value > 0 only, ordered by the required-flag column.
        if (!"6".equals(requestTypeId) && !"10".equals(requestTypeId)) {
            chargesQuery = "SELECT t1.* FROM charge_coding t1 WHERE t1." + dbHelper.requestTypeIdColumn + " = ?  AND t1."
                    + dbHelper.subRequestTypeIdColumn + " = ? AND t1." + dbHelper.chargeValueColumn + " > 0 ORDER BY "
                    + dbHelper.requiredFlagColumn + "  ";
        } else {
            chargesQuery = "SELECT t1.* FROM charge_coding t1 WHERE t1." + dbHelper.requestTypeIdColumn + " = ?  AND t1."
                    + dbHelper.subRequestTypeIdColumn + " = ? AND t1." + dbHelper.chargeValueColumn + " > 0 AND t1."
                    + dbHelper.enabledColumn + " = 1 ORDER BY " + dbHelper.requiredFlagColumn + "  ";
        }
        // The two ids are passed as bound arguments. Only column names from dbHelper are joined
        // into the SQL text.
        Cursor cursor = database.rawQuery(chargesQuery, new String[]{requestTypeId, subRequestTypeId});
        if (cursor.moveToFirst()) {
            do {
                ContactDetails charge = new ContactDetails();
                // Fields are reused as they stand: phone holds the title, name the charge code,
                // email the charge value and address the required flag. The adapter and the price
                // sum depend on this mapping.
                charge.phone = cursor.getString(cursor.getColumnIndex(dbHelper.titleColumn));
                charge.name = cursor.getString(cursor.getColumnIndex(dbHelper.chargeCodeColumn));
                charge.email = cursor.getString(cursor.getColumnIndex(dbHelper.chargeValueColumn));
                charge.address = cursor.getString(cursor.getColumnIndex(dbHelper.requiredFlagColumn));
                cursor.getString(cursor.getColumnIndex(dbHelper.enabledColumn));
                cursor.getString(cursor.getColumnIndex(dbHelper.requestTypeIdColumn));
                cursor.getString(cursor.getColumnIndex(dbHelper.subRequestTypeIdColumn));
                chargeDetailsList.add(charge);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // The total is reset and shown at zero first, so the view shows 0.0 if the block below
        // throws before updating it.
        totalPrice = 0.0 ;
        totalPriceView.setText( totalPrice + " ريال ");
        binding.title.setText(requestTypeName);
        serviceNameView.setText(subRequestName);

        docsList = new ArrayList<String>(); // requestTypes


        Log.e("chargeCodingModel", "requestTypeId="+requestTypeId+ " subRequestTypeId="+subRequestTypeId);

        // Codes of the charges flagged as required
        ArrayList<String> activeChargeIds = new ArrayList<>();
        // Same query and arguments as above, so it returns the same rows. This pass filters them
        // in Java on the required flag instead.
        SQLiteDatabase chargesDatabase = dbHelper.getWritableDatabase();
        String activeChargesQuery;
        if (!"6".equals(requestTypeId) && !"10".equals(requestTypeId)) {
            activeChargesQuery = "SELECT t1.* FROM charge_coding t1 WHERE t1." + dbHelper.requestTypeIdColumn + " = ?  AND t1."
                    + dbHelper.subRequestTypeIdColumn + " = ? AND t1." + dbHelper.chargeValueColumn + " > 0 ORDER BY "
                    + dbHelper.requiredFlagColumn + "  ";
        } else {
            activeChargesQuery = "SELECT t1.* FROM charge_coding t1 WHERE t1." + dbHelper.requestTypeIdColumn + " = ?  AND t1."
                    + dbHelper.subRequestTypeIdColumn + " = ? AND t1." + dbHelper.chargeValueColumn + " > 0 AND t1."
                    + dbHelper.enabledColumn + " = 1 ORDER BY " + dbHelper.requiredFlagColumn + "  ";
        }
        Cursor chargesCursor = chargesDatabase.rawQuery(activeChargesQuery, new String[]{requestTypeId, subRequestTypeId});
        if (chargesCursor.moveToFirst()) {
            do {
                // Only the exact string "1" counts as required; a null flag or any other value
                // leaves the row out of chargeCodeIds.
                if ("1".equals(chargesCursor.getString(chargesCursor.getColumnIndex(dbHelper.requiredFlagColumn)))) {
                    activeChargeIds.add(chargesCursor.getString(chargesCursor.getColumnIndex(dbHelper.chargeCodeColumn)));
                    Log.e("chargeCodingModel",
                            "requestTypeId=" + chargesCursor.getString(chargesCursor.getColumnIndex(dbHelper.chargeCodeColumn)));
                }
            } while (chargesCursor.moveToNext());
        }
        chargesCursor.close();
        chargeCodeIds = activeChargeIds;
        try{


            serviceDocuments = (ArrayList<ItemList>) dbHelper.getRequestDetails(requestTypeId,subRequestTypeId);

            // Each pass overwrites docsList, so it ends up holding the items of the last ItemList
            // only. If there are no entries it stays the empty list from earlier.
            if(serviceDocuments.size()>0){
                for (int i = 0; i < serviceDocuments.size(); i++) {
                    docsList  = serviceDocuments.get(i).items;
                }

            }


            for (int i = 0; i < docsList.size(); i++) {
                Log.e("docsList", "docsList["+i+"]=" + docsList.get(i) );
            }

            // Example: rows A(value "50", flag "1") and B(value "25", flag "0") give chargeCodeIds
            // [A], so totalPrice becomes 50.0. B is still listed by the adapter.
            for (ContactDetails charge: chargeDetailsList){
                if ( chargeCodeIds.contains(charge.name) ) {
                    totalPrice += Double.parseDouble(charge.email);
                }
            }

            totalPriceView.setText( totalPrice + " ريال ");

            chargeAdapter = new ServiceListAdapter(ServiceGuideShowActivity.this, chargeDetailsList);
            serviceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            serviceRecyclerView.setAdapter(chargeAdapter);

        } catch (IOException | IndexOutOfBoundsException e) {
            e.printStackTrace();
            Log.e("ServiceGuide error", e.getMessage());
        }

        // Attached outside the try, so the button works even when the block above fails.
        activitiesButton.setOnClickListener(new ActionClickListener(this, 6, subRequestName));
    }


}
