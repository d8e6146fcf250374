/*
 * Lets an officer change a violation document that was copied into AppSession and saves the change
 * to the local database. onCreate reads the session's plate, fills the country, plate type,
 * governorate, location and violation pick spinners from lookup tables, marks the document's own
 * violations as checked and lists every coding through DocumentListAdapter.
 * ViolationSelectionListener kinds 0 to 3 and the ViolationFieldWatcher instances all work on this
 * activity's public fields, such as checkedItems, the selected codes, plateText and the edited
 * flags, and saveEdit reads those fields. saveEdit removes earlier rows for the serial, writes one
 * detail row per checked code with its charge, writes the document row with the total and finishes
 * only when that insert succeeds.
 */
package net.selbeto.tpsapplication1;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

import app.database.TrafficDatabaseHelper;
import app.model.TextTriple;
import app.model.UrlPair;
import app.ui.DocumentListAdapter;
import app.ui.ViolationFieldWatcher;
import app.ui.ViolationSelectionListener;
import session.AppSession;

/**
 * Officer's edit of a stored violation document. The list screen copies the document into
 * AppSession; here the plate, its type, country and governorate and the checked violations can be
 * changed, and saving stores the edit request in the local edit tables, from where the list of
 * edited documents sends it.
 */
public class ViolationEdit extends AppCompatActivity {
    public TrafficDatabaseHelper dbHelper;
    /** Codes of the checked violations; checkedCount is their number. */
    public ArrayList<String> checkedItems = new ArrayList<>();
    /**
     * Set in onCreate to the number of violations the document arrived with.
     */
    public int checkedCount = 0;
    /** Governorate spinner (kind 0): codes and ids by position; the chosen id is the document's centre number. */
    public List<String> plateCodes = new ArrayList<>(), plateIds = new ArrayList<>();
    /**
     * saveEdit writes selectedPlateCode as governorate_code and selectedPlateId as center_no only
     * when platEditedFlag is 1.
     */
    public String selectedPlateCode = "", selectedPlateId = "";
    /**
     * Read by saveEdit: 1 uses the governorate spinner's choice, any other value keeps
     * AppSession.governorateCode.
     */
    public int platEditedFlag = 0;
    /** Plate type spinner (kind 2). */
    public List<String> typeIds = new ArrayList<>();
    public String selectedTypeId = "";
    public int platTypeSelectable = 0;
    /** Country spinner (kind 3); "1" is Yemen. */
    public List<String> countryCodes = new ArrayList<>();
    /**
     * Starts at "1" until the country listener sets another code.
     */
    public String selectedCountryCode = "1";
    public int platChangedFlag = 0;
    /** Violation pick spinner (kind 1): the codes not checked yet, shown and picked by position. */
    public List<String> pickItems = new ArrayList<>(), pickCodes = new ArrayList<>();
    /** Plate as "prefix-suffix" and the plate category (governorate code 1..21, "0" otherwise). */
    public String plateText = "", plateCategory = "";
    public int yemenFormat, motorFormat, yemenGovFormat, kuwaitFormat, omanFormat, uaeFormat, qaterFormat, bahreenFormat,
            ksaFormat;
    public Spinner plateCodeSpinner, pickSpinner, platTypeSpinner, countrySpinner, locationSpinner;
    /** Location spinner: the location codes by position. */
    public List<String> locationCodes = new ArrayList<>();
    public LinearLayout platLayout, platBorderLayout, platMotorLayout, platHeaderLayout, platGovCodeLayout, platGovLayout,
            yemenUniquePlatLayout, ksaPlatLayout, glPlatLayout, omanPlatBorderLayout, bahreenPlatBorderLayout,
            qaterPlatBorderLayout, uaePlatBorderLayout, kuwaitPlatBorderLayout;
    public TextView platTypeTv, yemenLabelTv, dashTv, yemenUniquePlatTv;
    public View yemenUniquePlatNumTil;
    public EditText bahreenPlatAlthEt, qaterPlatNumEt, uaePlatNumEt, uaePlatAltEt, platGovCodeEt, bahreenPlatNumEt, platNumEt,
            ksaPlatAlthEt, platMotorAlthCodeEt, omanPlatNumEt, kuwaitPlatNumEt, platMotorNumEt, yemenUniquePlatNumEt,
            ksaPlatNumEt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_violation_edit);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        dbHelper = new TrafficDatabaseHelper(this);
        // The watchers split these values, so they are set before any field changes.
        plateText = AppSession.plateText;
        plateCategory = AppSession.plateCategory;

        plateCodeSpinner = findViewById(R.id.violation_edit_gov_sp);
        pickSpinner = findViewById(R.id.violation_edit_pick_sp);
        platTypeSpinner = findViewById(R.id.plat_type_sp);
        countrySpinner = findViewById(R.id.country_sp);
        platLayout = findViewById(R.id.plat_layout);
        platBorderLayout = findViewById(R.id.plat_border_layout);
        platMotorLayout = findViewById(R.id.plat_motor_layout);
        platHeaderLayout = findViewById(R.id.plat_header_layout);
        platGovCodeLayout = findViewById(R.id.plat_gov_code_layout);
        platGovLayout = findViewById(R.id.plat_gov_layout);
        yemenUniquePlatLayout = findViewById(R.id.yemen_unique_plat_layout);
        ksaPlatLayout = findViewById(R.id.ksa_plat_layout);
        glPlatLayout = findViewById(R.id.gl_plat_layout);
        omanPlatBorderLayout = findViewById(R.id.oman_plat_border_layout);
        bahreenPlatBorderLayout = findViewById(R.id.bahreen_plat_border_layout);
        qaterPlatBorderLayout = findViewById(R.id.qater_plat_border_layout);
        uaePlatBorderLayout = findViewById(R.id.uea_plat_border_layout);
        kuwaitPlatBorderLayout = findViewById(R.id.kuwit_plat_border_layout);
        platTypeTv = findViewById(R.id.plat_type_tv);
        yemenLabelTv = findViewById(R.id.yemen_label_layout);
        dashTv = findViewById(R.id.dash_tv);
        yemenUniquePlatTv = findViewById(R.id.yemen_unique_plat_tv);
        yemenUniquePlatNumTil = findViewById(R.id.yemen_unique_plat_num_til);
        bahreenPlatAlthEt = findViewById(R.id.bahreen_plat_alth_et);
        omanPlatNumEt = findViewById(R.id.oman_plat_num_et);
        qaterPlatNumEt = findViewById(R.id.qater_plat_num_et);
        uaePlatNumEt = findViewById(R.id.uea_plat_num_et);
        uaePlatAltEt = findViewById(R.id.uae_plat_alt_et);
        kuwaitPlatNumEt = findViewById(R.id.kuwit_plat_num_et);
        platMotorNumEt = findViewById(R.id.plat_motor_num_et);
        platGovCodeEt = findViewById(R.id.plat_gov_code_et);
        yemenUniquePlatNumEt = findViewById(R.id.yemen_unique_plat_num_et);
        bahreenPlatNumEt = findViewById(R.id.bahreen_plat_num_et);
        platNumEt = findViewById(R.id.plat_num_et);
        ksaPlatAlthEt = findViewById(R.id.ksa_plat_alth_et);
        ksaPlatNumEt = findViewById(R.id.ksa_plat_num_et);
        platMotorAlthCodeEt = findViewById(R.id.plat_motor_alth_code_et);

        // The plate as stored: number before the dash, code after it.
        String[] parts = plateText.split("-");
        // With no dash parts[0] is the whole text; e.g. "1234-5" puts "1234" in the number field.
        platNumEt.setText(parts[0]);
        // The governorate code field gets the plate category, not the part after the dash.
        platGovCodeEt.setText(plateCategory);

        ArrayList<String> countryNames = new ArrayList<>(), typeNames = new ArrayList<>(), govNames = new ArrayList<>();
        Cursor cursor = dbHelper.getCountryCodings();
        // moveToFirst then moveToNext visits each row once; an empty cursor skips the loop and
        // leaves the lists empty.
        for (boolean row = cursor.moveToFirst(); row; row = cursor.moveToNext()) {
            countryNames.add(cursor.getString(cursor.getColumnIndex(dbHelper.colNameAr)));
            // Codes are added in step with names, so spinner position p has the code
            // countryCodes.get(p).
            countryCodes.add(cursor.getString(cursor.getColumnIndex(dbHelper.codeColumn)));
        }
        cursor.close();
        cursor = dbHelper.getPlatTypes();
        for (boolean row = cursor.moveToFirst(); row; row = cursor.moveToNext()) {
            typeNames.add(cursor.getString(cursor.getColumnIndex(dbHelper.platTypeNameColumn)));
            typeIds.add(cursor.getString(cursor.getColumnIndex(dbHelper.codeColumn)));
        }
        cursor.close();
        cursor = dbHelper.getGovernorates();
        for (boolean row = cursor.moveToFirst(); row; row = cursor.moveToNext()) {
            govNames.add(cursor.getString(cursor.getColumnIndex(dbHelper.aGovernorateColumn)));
            // plateCodes and plateIds are both filled from the code column in step with govNames,
            // so one spinner position indexes all three lists.
            plateCodes.add(cursor.getString(cursor.getColumnIndex(dbHelper.codeColumn)));
            plateIds.add(cursor.getString(cursor.getColumnIndex(dbHelper.codeColumn)));
        }
        cursor.close();
        ArrayList<String> locationNames = new ArrayList<>();
        // Location id and description come back as columns 0 and 1, ordered by id, and are added
        // to locationCodes and locationNames at the same positions.
        cursor = dbHelper.getReadableDatabase().rawQuery("SELECT " + dbHelper.locationIdColumn + ", "
                + dbHelper.descriptionColumn + " FROM tbllocationcoding ORDER BY " + dbHelper.locationIdColumn, null);
        while (cursor.moveToNext()) {
            locationCodes.add(cursor.getString(0));
            locationNames.add(cursor.getString(1));
        }
        cursor.close();

        // Every violation coding is a row of the check list; the document's own violations start
        // checked, the others can also be picked from the spinner.
        for (Object charge : AppSession.selectedDocuments) {
            // Each session element is cast to TextTriple and its header taken as a violation code;
            // another element type throws ClassCastException here.
            checkedItems.add(((TextTriple) charge).header);
        }
        checkedCount = checkedItems.size();
        ArrayList<UrlPair> documents = new ArrayList<>();
        cursor = dbHelper.getReadableDatabase().rawQuery("SELECT " + dbHelper.codeColumn + ", " + dbHelper.codeDescriptionColumn
                + " FROM tblviolationcoding ORDER BY " + dbHelper.codeColumn, null);
        while (cursor.moveToNext()) {
            UrlPair document = new UrlPair();
            // url holds the violation code and label its description, the pair each list row is
            // built from.
            document.url = cursor.getString(0);
            document.label = cursor.getString(1);
            documents.add(document);
            // Codes already checked are left out of the pick spinner; pickItems and pickCodes hold
            // the same code at each position.
            if (!checkedItems.contains(document.url)) {
                pickItems.add(document.url);
                pickCodes.add(document.url);
            }
        }
        cursor.close();

        countrySpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, countryNames));
        // indexOf gives -1 when the session value is not in the list; Math.max turns that into
        // position 0. The plate type, governorate and location spinners below use the same
        // fallback.
        countrySpinner.setSelection(Math.max(0, countryNames.indexOf(AppSession.country)));
        platTypeSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, typeNames));
        platTypeSpinner.setSelection(Math.max(0, typeNames.indexOf(AppSession.plateType)));
        plateCodeSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, govNames));
        // The governorate is matched by its code through plateCodes, not by its shown name.
        plateCodeSpinner.setSelection(Math.max(0, plateCodes.indexOf(AppSession.governorateCode)));
        pickSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, pickItems));
        locationSpinner = findViewById(R.id.violation_edit_location_sp);
        locationSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, locationNames));
        // The location is matched by code through locationCodes, whose positions follow
        // locationNames.
        locationSpinner.setSelection(Math.max(0, locationCodes.indexOf(AppSession.locationCode)));
        // Attached after setSelection, so the spinner's first selection after layout reaches this
        // listener; the type and country listeners below get the same first call.
        plateCodeSpinner.setOnItemSelectedListener(new ViolationSelectionListener(this, 0));
        // The pick spinner's first automatic selection must not add a violation, so its listener
        // is set when the user first touches it.
        pickSpinner.setOnTouchListener((view, event) -> {
            // Every touch installs a new listener in place of the previous one; returning false
            // lets the spinner handle the touch and open as usual.
            pickSpinner.setOnItemSelectedListener(new ViolationSelectionListener(this, 1));
            return false;
        });
        platTypeSpinner.setOnItemSelectedListener(new ViolationSelectionListener(this, 2));
        countrySpinner.setOnItemSelectedListener(new ViolationSelectionListener(this, 3));
        ((ListView) findViewById(R.id.violation_edit_documents_lv)).setAdapter(new DocumentListAdapter(this, documents));

        // The array order fixes each watcher's index: bahreenPlatAlthEt is 0, platNumEt is 10 and
        // platMotorAlthCodeEt is 13, so reordering changes what every index means to
        // ViolationFieldWatcher.
        EditText[] watched = {bahreenPlatAlthEt, omanPlatNumEt, qaterPlatNumEt, uaePlatNumEt, uaePlatAltEt, kuwaitPlatNumEt,
                platMotorNumEt, platGovCodeEt, yemenUniquePlatNumEt, bahreenPlatNumEt, platNumEt, ksaPlatAlthEt, ksaPlatNumEt,
                platMotorAlthCodeEt};
        for (int i = 0; i < watched.length; i++) {
            // Added after the fields were filled from the session, so that initial text does not
            // reach the watchers.
            watched[i].addTextChangedListener(new ViolationFieldWatcher(this, i));
        }
        findViewById(R.id.violation_edit_save_btn).setOnClickListener(view -> saveEdit());
    }

    /**
     * Stores the edited document (not yet sent) with its checked violations, replacing an
     * earlier edit of the same document. A new document (no record id) goes to the documents
     * tables under the next serial.
     */
    public void saveEdit() {
        // A document with no record id counts as new and is written to the main document tables
        // instead of the edit tables.
        boolean newDocument = AppSession.recordId == null;
        String documents = newDocument ? "tblviolationdocument" : "tblviolationdocdetailsedit";
        String details = newDocument ? "tblviolationdocumentdetails" : "tblviolationdocumentdetailsedit";
        // The next serial is the highest document id plus one, or 1 for an empty table; e.g. ids 3
        // and 7 give 8.
        String serial = newDocument ? String.valueOf(android.database.DatabaseUtils.longForQuery(dbHelper.getReadableDatabase(),
                "SELECT IFNULL(MAX(" + dbHelper.documentIdColumn + "), 0) + 1 FROM " + documents, null)) : AppSession.recordId;
        // Rows already stored under this serial are deleted first, so saving the same edit twice
        // leaves one document row and one set of details.
        dbHelper.deleteRowsWhere(documents, dbHelper.documentIdColumn, serial);
        dbHelper.deleteRowsWhere(details, dbHelper.detailKeyColumn, serial);
        int total = 0;
        for (String code : checkedItems) {
            // The code is bound as a query argument; a code missing from the coding table gets no
            // detail row and adds nothing to the total.
            Cursor cursor = dbHelper.getReadableDatabase().rawQuery("SELECT " + dbHelper.codeDescriptionColumn + ", "
                    + dbHelper.chargeColumn + " FROM tblviolationcoding WHERE " + dbHelper.codeColumn + " = ?", new String[]{code});
            if (cursor.moveToFirst()) {
                ContentValues charge = new ContentValues();
                charge.put(dbHelper.detailKeyColumn, serial);
                charge.put(dbHelper.violationCodeColumn, code);
                charge.put(dbHelper.codeDescriptionColumn, cursor.getString(0));
                // The charge is copied as text, exactly as the coding table returns it.
                charge.put(dbHelper.amountColumn, cursor.getString(1));
                dbHelper.insertRow(details, charge);
                // Adds each found charge; e.g. checked charges 5000 and 2000 give a total of 7000.
                total += cursor.getInt(1);
            }
            cursor.close();
        }
        ContentValues document = new ContentValues();
        document.put(dbHelper.documentIdColumn, serial);
        document.put(dbHelper.recordIdColumn, "0");
        document.put(dbHelper.isSentColumn, "0");
        // Only rows in the edit table get the details flag; new documents leave that column unset.
        if (!newDocument) {
            document.put(dbHelper.detailsFlagColumn, "0");
        }
        // plat_issue_place and gov_code both take the plate category read from the session.
        document.put("plat_no", plateText);
        document.put("plat_issue_place", plateCategory);
        document.put("gov_code", plateCategory);
        // getSelectedItem is null when the spinner has no entries, and then the session's value is
        // kept.
        document.put("plat_type", platTypeSpinner.getSelectedItem() == null ? AppSession.plateType : platTypeSpinner.getSelectedItem().toString());
        document.put("country", countrySpinner.getSelectedItem() == null ? AppSession.country : countrySpinner.getSelectedItem().toString());
        document.put("governorate_code", platEditedFlag == 1 ? selectedPlateCode : AppSession.governorateCode);
        // When the governorate was not changed, center_no gets the session's governorate code.
        document.put("center_no", platEditedFlag == 1 ? selectedPlateId : AppSession.governorateCode);
        document.put("violation_kind", AppSession.violationKind);
        // With no locations the session's code is kept; otherwise the selected position indexes
        // locationCodes, which lines up with the names in the spinner.
        document.put("location_code", locationCodes.isEmpty() ? AppSession.locationCode
                : locationCodes.get(locationSpinner.getSelectedItemPosition()));
        // An empty string is stored when the location table had no rows.
        document.put("location", locationCodes.isEmpty() ? "" : locationSpinner.getSelectedItem().toString());
        document.put("ViolationTime", AppSession.violationTime);
        document.put("date", AppSession.date);
        document.put("owner_id", AppSession.ownerId);
        document.put("owner_name", AppSession.ownerName);
        // The sum of the charges found in the loop, stored as text.
        document.put("total", String.valueOf(total));
        // "1" marks a change to an existing document and "0" a new one.
        document.put("edit_request", newDocument ? "0" : "1");
        // The insert result decides both the toast and whether the screen closes; the deletes and
        // detail inserts above have run either way.
        boolean saved = dbHelper.insertRow(documents, document);
        Toast.makeText(this, saved ? R.string.violation_edit_saved : R.string.violation_edit_not_saved, Toast.LENGTH_LONG).show();
        if (saved) {
            // On failure the screen stays open with the user's choices, so saving can be tried
            // again.
            finish();
        }
    }
}
