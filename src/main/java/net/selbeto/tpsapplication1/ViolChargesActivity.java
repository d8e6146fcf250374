/*
 * Lists every violation coding kept in the local table as one text row. onCreate runs a single
 * query ordered by code, formats each row and binds the rows to a ListView through an
 * ArrayAdapter. Nothing reloads the list while the screen is open.
 */
package net.selbeto.tpsapplication1;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

import app.database.TrafficDatabaseHelper;

/**
 * Price list of the traffic violations: every violation coding kept in the local database (synced
 * from the server), one row each with its code, name and amount.
 */
public class ViolChargesActivity extends AppCompatActivity {
    public TrafficDatabaseHelper dbHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viol_charges);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        dbHelper = new TrafficDatabaseHelper(this);

        ArrayList<String> rows = new ArrayList<>();
        // Columns are selected in a fixed order, so indexes 0, 1 and 2 below are code, description
        // and charge.
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery("SELECT " + dbHelper.codeColumn + ", "
                + dbHelper.codeDescriptionColumn + ", " + dbHelper.chargeColumn + " FROM tblviolationcoding ORDER BY "
                + dbHelper.codeColumn, null);
        while (cursor.moveToNext()) {
            // e.g. code 101, description "Speeding" and charge 5000 give "101 - Speeding : 5000 "
            // followed by the currency label.
            rows.add(cursor.getString(0) + " - " + cursor.getString(1) + " : " + cursor.getString(2) + " "
                    + getString(R.string.viol_charges_currency));
        }
        // The rows are plain strings, so the cursor is closed before the adapter is built.
        cursor.close();
        ListView list = findViewById(R.id.viol_charges_lv);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
