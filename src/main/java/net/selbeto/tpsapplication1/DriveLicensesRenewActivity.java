/*
 * Drives a five-step driving licence renewal form whose steps are layouts shown one at a time.
 * onCreate builds the screen from stored preferences, the static licenseInfo, the local
 * governorate table and a stored JSON list of charges, whose amounts it sums into a total.
 * clickAction is the shared button handler: it moves between steps through showStep, which tracks
 * currentStep and maxStepReached and puts a done icon on headers. clickLabel lets the user jump to
 * any step already reached. The submit button checks the conditions box, the governorate and issue
 * centre choices and the agreement box in that order, and only then shows a progress dialog and
 * queues a Volley POST built with two LicenseRenewResponseHandler instances. A two-finger pinch
 * scales the procedures text size.
 */
package net.selbeto.tpsapplication1;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import com.google.android.material.snackbar.Snackbar;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import f4.ViewHelper;

import app.ui.LicenseFeeAdapter;
import app.ui.ApiRequest;
import app.ui.LicenseRenewResponseHandler;
import app.ui.LicenseToggleListener;
import app.ui.DriveLicenseItemSelectedListener;
import app.ui.NoOpClickListener2;
import app.ui.VehicleDialogClickListener;

import app.model.LicenseInfo;
import app.model.ContactDetails;

import androidx.appcompat.app.AppCompatActivity;

import app.database.TrafficDatabaseHelper;

import net.selbeto.tpsapplication1.databinding.ActivityInstructionsBinding;

import app.multiplex.RequestQueueHolder;

import androidx.viewbinding.ViewBindings;
import p6.ViewFinder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The OnTouchListener contract is met by forwarding to onTouchEvent, so a view using this activity
 * as its listener gets the same pinch handling as touches on the activity itself.
 */
public class DriveLicensesRenewActivity extends AppCompatActivity implements View.OnTouchListener {

    /**
     * Static, so it is shared by every instance of this screen and outlives any one of them;
     * onCreate shows whatever LicenseInfo is held here when the screen opens, and the initial
     * value is an empty LicenseInfo rather than null.
     */
    public static LicenseInfo licenseInfo = new LicenseInfo();

    public View rootView;
    public TextView title, description, totalFeesPays, licenseType, licenseTypeDetails;
    public TextInputEditText personName, birthDate, bloodType, nationalId, licenseNo, expiredDate;

    public ProgressDialog progressDialog;

    public TrafficDatabaseHelper dbHelper;

    /**
     * Code and name lists are filled in step with each other, so position i in a names list and
     * position i in the matching codes list describe the same row; the two governorate pairs get
     * identical contents in onCreate.
     */
    public ArrayList governateCodes, governateNames, postOfficeNames, postOfficeCodes, postOfficeGovNames, postOfficeGovCodes, issueCenterCodes, issueCenterNames, fees;
    public TextView postOfficeExplain;

    public CheckBox conditionsAgreeCheckBox, allConditionsAgreeCheckBox, isPostOfficeCheckBox;

    public TextInputEditText governate, center, postOffice, govPostOffice;

    public SearchableSpinner governateSpinner, postOfficeGovSpinner, postOfficeSpinner, issueCenterSpinner;
    public ArrayAdapter governateAdapter;
    public ArrayAdapter postOfficeGovAdapter;

    public String proceduresText, conditionsText;
    public LinearLayout issueCenterLayout, postOfficeGovLayout, postOfficeLayout, deliveryInfoLayout;
    /**
     * Selection fields use 0 to mean nothing chosen; clickAction treats a 0 in governateSelection,
     * issueCenterSelection, postOfficeGovSelection or postOfficeSelection as a missing choice, and
     * a 0 in conditionsAgreed or allConditionsAgreed as an unticked box.
     */
    public int governateSelection = 0, issueCenterSelection = 0, conditionsAgreed = 0, allConditionsAgreed = 0, postOfficeGovSelection = 0, postOfficeSelection = 0, isPostOffice = 0;
    public Cursor governateCursor;
    public Cursor postOfficeCursor;
    public Cursor issueCenterCursor;
    // Used by pinch zoom
    public float textScale = 1.0F;
    /**
     * Distance between the two fingers and the text scale at the moment the second finger went
     * down; every later pinch size is computed relative to these two values, not to the previous
     * move.
     */
    public int pinchStartDistance;
    public float pinchStartScale;
    public Button continueDescriptionButton, continueTimeButton, addEventButton;
    /**
     * Positions 0 to 4 follow the same step order in all three lists (title, description, time,
     * date, confirmation), and showStep, updateStepEnabled and clickLabel index them by step
     * number, so the add order in onCreate must stay aligned.
     */
    public final ArrayList stepLayouts = new ArrayList<>(), stepTextViews = new ArrayList<>(), stepHeaders = new ArrayList<>();
    /**
     * currentStep is the index of the visible step layout; maxStepReached only ever grows and is
     * the limit clickLabel uses to allow jumps.
     */
    public int maxStepReached = 0, currentStep = 0;
    public TextView totalFeesView, agreementErrorView, conditionsErrorView;
    // -------------------- التخزين المحلي --------------------
    public SharedPreferences appPrefs, licensePrefs;
    public SharedPreferences.Editor licensePrefsEditor;
    public String token;
    /**
     * Starts at 0 for each instance and is only added to while onCreate parses the stored charges.
     */
    public double totalFees = 0.0;
    public LicenseFeeAdapter feesAdapter;
    public RecyclerView feesList;
    public String chargeInfoJson;
    // ربط الواجهة بالكلاس
    public ActivityInstructionsBinding binding;
    public String cachedTitle = "";
    public String cachedDescription = "";
    public String cachedAddress = "";
    public String cachedNote = "";

    /**
     * Returns the straight-line distance between pointers 0 and 1, truncated to whole pixels; for
     * dx 30 and dy 40 it returns 50. The event must carry two pointers, which onTouchEvent checks
     * before calling this.
     */
    public static int distance(MotionEvent event) {
        int dx = (int) (event.getX(0) - event.getX(1));
        int dy = (int) (event.getY(0) - event.getY(1));
        return (int) Math.sqrt(dy * dy + dx * dx);
    }

    /**
     * Each required child view is looked up in nesting order; the first lookup that returns null
     * leaves its id in missingId and falls through to the exception at the end, while a complete
     * layout sets up the screen and returns early.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // تحميل التخطيط
        View view = getLayoutInflater().inflate(R.layout.activity_drive_license_renew, null, false);
        ImageView backIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.back_icon);
        // missingId is advanced just before each lookup, so on failure it names exactly the view
        // that was not found.
        int missingId = R.id.cardView1;
        if ((CardView) ViewBindings.findChildViewById(view, R.id.cardView1) != null) {
            missingId = R.id.header;
            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.header) != null) {
                missingId = R.id.title;
                TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                if (titleView != null) {
                    missingId = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                    if (toolbar != null) {
                        CoordinatorLayout layout = (CoordinatorLayout) view;
                        binding = new ActivityInstructionsBinding(layout, titleView, toolbar, 3);
                        // The content view must be set before any findViewById call below, since
                        // those lookups search the activity's window rather than the inflated view
                        // directly.
                        setContentView(layout);
                        // rootView anchors the Snackbar shown by clickAction.
                        rootView = findViewById(android.R.id.content);

                        // إعداد Toolbar الجديد
                        setSupportActionBar(binding.toolbar);
                        getSupportActionBar().setTitle(getString(R.string.my_drive_license));
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

                        progressDialog = new ProgressDialog(this);
                        progressDialog.setIndeterminate(false);
                        progressDialog.setCancelable(false);
                        progressDialog.setCanceledOnTouchOutside(false);

                        // The step texts and fees are read from
                        // D_LICENSE_SR, so they reflect whatever was stored there before this
                        // screen opened.
                        appPrefs = getSharedPreferences("ALMEROR_APP_SR", MODE_PRIVATE);
                        // The step texts and the charge list come from this preferences file; an
                        // absent key yields an empty string, which later selects the built-in
                        // fallback texts and skips charge parsing.
                        licensePrefs = getSharedPreferences("D_LICENSE_SR", MODE_PRIVATE);
                        licensePrefsEditor = licensePrefs.edit();
                        appPrefs.getString("userFullName", "");
                        appPrefs.getString("userId", "");
                        appPrefs.getString("role_id", "");
                        appPrefs.getString("mobile", "");
                        token = appPrefs.getString("token", "");
                        // licenseInfo.response is only logged here when present; nothing on this
                        // screen reads it further.
                        JSONObject serverResponse = licenseInfo.response;
                        if (serverResponse != null) {
                            Log.e("ServerResponse", serverResponse.toString());
                        }
                        proceduresText = licensePrefs.getString("DriverLicProceduresApp", "");
                        conditionsText = licensePrefs.getString("DriverLicConditionsApp", "");
                        chargeInfoJson = licensePrefs.getString("DriverLicChargeInfo", "");

                        // Add all the views to the array list
                        // This is useful so we can easily iterate over the layouts and views when toggling visibility
                        stepLayouts.add(findViewById(R.id.lyt_title));
                        stepLayouts.add(findViewById(R.id.lyt_description));
                        stepLayouts.add(findViewById(R.id.lyt_time));
                        stepLayouts.add(findViewById(R.id.lyt_date));
                        stepLayouts.add(findViewById(R.id.lyt_confirmation));

                        // Headers are added in the same order as the layouts; header 0 is then
                        // disabled because step 0 is the one shown first, matching what
                        // updateStepEnabled does for step 0.
                        stepHeaders.add((RelativeLayout) findViewById(R.id.step_title));
                        stepHeaders.add((RelativeLayout) findViewById(R.id.step_description));
                        stepHeaders.add((RelativeLayout) findViewById(R.id.step_time));
                        stepHeaders.add((RelativeLayout) findViewById(R.id.step_date));
                        stepHeaders.add((RelativeLayout) findViewById(R.id.step_confirmation));

                        ((RelativeLayout) stepHeaders.get(0)).setEnabled(false);
                        issueCenterLayout = (LinearLayout) findViewById(R.id.issueCenterLayout);
                        postOfficeGovLayout = (LinearLayout) findViewById(R.id.postOfficeGovLayout);
                        postOfficeLayout = (LinearLayout) findViewById(R.id.postOfficeLayout);
                        deliveryInfoLayout = (LinearLayout) findViewById(R.id.deliveryInfoLayout);
                        // The helper supplies the governorate cursor and the column names used to
                        // read it below.
                        dbHelper = new TrafficDatabaseHelper(this);
                        conditionsAgreeCheckBox = (CheckBox) findViewById(R.id.conditions_agree_checkbox);
                        allConditionsAgreeCheckBox = (CheckBox) findViewById(R.id.all_conditions_agree_checkbox);
                        isPostOfficeCheckBox = (CheckBox) findViewById(R.id.isPostOfficeCB);

                        continueDescriptionButton = (Button) findViewById(R.id.bt_continue_description);
                        addEventButton = (Button) findViewById(R.id.bt_add_event);
                        continueTimeButton = (Button) findViewById(R.id.bt_continue_time);

                        feesList = (RecyclerView) findViewById(R.id.fees_lv);

                        // The step text views are collected in the same 0 to 4 order as the
                        // layouts and headers.
                        stepTextViews.add((TextView) findViewById(R.id.tv_step_title));
                        stepTextViews.add((TextView) findViewById(R.id.tv_step_description));
                        stepTextViews.add((TextView) findViewById(R.id.tv_step_time));
                        stepTextViews.add((TextView) findViewById(R.id.tv_step_date));
                        stepTextViews.add((TextView) findViewById(R.id.tv_step_confirmation));

                        // All lists are created fresh in each onCreate, so nothing carries over
                        // from a previous instance, unlike the static licenseInfo.
                        governateNames = new ArrayList<String>();
                        governateCodes = new ArrayList<String>();
                        postOfficeNames = new ArrayList<String>();
                        postOfficeCodes = new ArrayList<String>();
                        postOfficeGovNames = new ArrayList<String>();
                        postOfficeGovCodes = new ArrayList<String>();
                        issueCenterCodes = new ArrayList<String>();
                        issueCenterNames = new ArrayList<String>();
                        fees = new ArrayList();
                        title = (TextView) findViewById(R.id.et_title);
                        description = (TextView) findViewById(R.id.et_description);
                        personName = (TextInputEditText) findViewById(R.id.person_name_tv);
                        birthDate = (TextInputEditText) findViewById(R.id.birth_date_tv);
                        bloodType = (TextInputEditText) findViewById(R.id.blood_type_tv);
                        nationalId = (TextInputEditText) findViewById(R.id.national_id_tv);
                        totalFeesPays = (TextView) findViewById(R.id.total_fees_pays_tv);
                        licenseType = (TextView) findViewById(R.id.license_type_tv);
                        postOfficeExplain = (TextView) findViewById(R.id.post_office_explain_tv);
                        licenseTypeDetails = (TextView) findViewById(R.id.license_type_details_tv);
                        licenseNo = (TextInputEditText) findViewById(R.id.license_no_tv);
                        expiredDate = (TextInputEditText) findViewById(R.id.expired_date_tv);
                        governateSpinner = (SearchableSpinner) findViewById(R.id.governate_sp);
                        issueCenterSpinner = (SearchableSpinner) findViewById(R.id.issue_center_sp);
                        governate = (TextInputEditText) findViewById(R.id.governate_tv);
                        center = (TextInputEditText) findViewById(R.id.center_tv);
                        postOfficeGovSpinner = (SearchableSpinner) findViewById(R.id.governate_post_office_sp);
                        postOfficeSpinner = (SearchableSpinner) findViewById(R.id.post_office_sp);
                        govPostOffice = (TextInputEditText) findViewById(R.id.gov_post_office_tv);
                        postOffice = (TextInputEditText) findViewById(R.id.post_office_tv);
                        conditionsErrorView = (TextView) findViewById(R.id.conditions_error_tv);
                        agreementErrorView = (TextView) findViewById(R.id.agreement_error_tv);
                        totalFeesView = (TextView) findViewById(R.id.total_fees_tv);
                        // Font size is always the pinch scale plus 15, so at the starting scale of
                        // 1.0 the procedures text is 16 and it can never drop below 15.1.
                        title.setTextSize(textScale + 15.0F);
                        // An empty stored value falls back to the built-in renewal procedures and
                        // conditions strings; any non-empty stored text, even whitespace, is shown
                        // as is.
                        title.setText(!"".equals(proceduresText) ? proceduresText : getString(R.string.procedures_for_renew_drive_license));
                        description.setText(!"".equals(conditionsText) ? conditionsText : getString(R.string.conditions_for_renew_drive_license));
                        // Hide all layouts
                        // Then we will show the wanted ones
                        for (Object stepLayout : stepLayouts) {
                            ((View) stepLayout).setVisibility(View.GONE);
                        }
                        ((View) stepLayouts.get(0)).setVisibility(View.VISIBLE);

                        // INVISIBLE rather than GONE keeps these buttons' space in the layout
                        // while they are hidden.
                        continueTimeButton.setVisibility(View.INVISIBLE);
                        addEventButton.setVisibility(View.INVISIBLE);

                        // Keeps the keyboard from opening on its own when the screen appears,
                        // since the form starts on read-only text.
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

                        // Fill the governorate lists from the local database
                        governateCursor = dbHelper.getGovernorates();
                        // A null or empty cursor leaves all four governorate lists empty, so both
                        // governorate spinners start with no items.
                        if (governateCursor != null && governateCursor.getCount() > 0) {

                            governateCursor.moveToFirst();

                            do {
                                // Column positions are looked up by the helper's column names for
                                // each row, so the query's column order does not matter.
                                String code = governateCursor.getString(governateCursor.getColumnIndex(dbHelper.codeColumn));
                                String name = governateCursor.getString(governateCursor.getColumnIndex(dbHelper.governorateColumn));
                                // Each row is added to both the issue governorate lists and the
                                // post office governorate lists, keeping the two pairs identical
                                // and index aligned.
                                governateCodes.add(code);
                                governateNames.add(name);
                                postOfficeGovCodes.add(code);
                                postOfficeGovNames.add(name);
                            }

                            while (governateCursor.moveToNext());

                        }
                        // The adapters wrap the same list objects that were just filled, so each
                        // spinner position matches the same position in the codes lists.
                        ArrayAdapter<String> governorateSpinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, governateNames);
                        governateSpinner.setAdapter(governorateSpinnerArrayAdapter);
                        ArrayAdapter<String> postOfficeGovSpinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, postOfficeGovNames);
                        postOfficeGovSpinner.setAdapter(postOfficeGovSpinnerArrayAdapter);
                        // The literal text "null" and the empty default (no charge info stored)
                        // skip parsing. Any other value that is not a JSON array makes JSONArray
                        // throw, and that is rethrown below as an unchecked exception.
                        if (!"null".equals(chargeInfoJson) && !"".equals(chargeInfoJson)) {
                            try {
                                Log.e("licInfo", chargeInfoJson);
                                // Each array element is expected to be an object carrying the
                                // charge number, name, amount and status keys read below.
                                JSONArray jsonarray = new JSONArray(chargeInfoJson);
                                for (int i = 0; i < jsonarray.length(); i++) {

                                    JSONObject jsonobject = jsonarray.optJSONObject(i);
                                    // optJSONObject gives null for elements that are not objects,
                                    // and those elements are passed over.
                                    if (jsonobject != null) {

                                        // The four charge fields are stored as strings in a
                                        // ContactDetails item, which the fee list adapter later
                                        // displays; a missing key makes getString throw.
                                        fees.add(i, new ContactDetails(

                                                jsonobject.getString("tfldChargeNo"),
                                                jsonobject.getString("tfldChargeName"),
                                                jsonobject.getString("tfldCharge_Amount"),
                                                jsonobject.getString("tfldStatus")
                                        ));
                                        // Amounts are parsed as doubles and summed in array order;
                                        // for amounts "50" and "25.5" the total becomes 75.5. A
                                        // non-numeric amount throws NumberFormatException, which
                                        // the catch below does not handle.
                                        totalFees = totalFees + Double.parseDouble(jsonobject.getString("tfldCharge_Amount"));
                                    }
                                }
                            } catch (JSONException e) {
                                // A JSONException from malformed or incomplete charge data is
                                // turned into an unchecked exception, so onCreate fails instead of
                                // showing a partial fee list.
                                throw new RuntimeException(e);
                            }
                        }
                        // Concatenating with an empty string shows the double in Java's default
                        // form, for example "75.5", or "0.0" when no charges were stored.
                        totalFeesView.setText("" + totalFees);
                        // licenseInfo starts as a new object, so this branch is skipped only if
                        // something has stored null in the static field.
                        if (licenseInfo != null) {
                            // Arabic and English full names share one field, one per line.
                            personName.setText(licenseInfo.fullNameAr + "\n" + licenseInfo.fullNameEn);
                            nationalId.setText(licenseInfo.idCardNo);
                            birthDate.setText(licenseInfo.birthDate);
                            bloodType.setText(licenseInfo.bloodType);
                            licenseNo.setText(licenseInfo.licenseKey);
                            expiredDate.setText(licenseInfo.expirationDate);
                            licenseType.setText(licenseInfo.classSymbol);
                            licenseTypeDetails.setText(licenseInfo.className);
                            // The same total is shown here with the riyal suffix, for example
                            // "75.5 ريال ".
                            totalFeesPays.setText(totalFees + " ريال ");
                        }
                        // The adapter receives the fees list parsed above, in array order.
                        feesAdapter = new LicenseFeeAdapter(this, fees);
                        feesList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                        feesList.setAdapter(feesAdapter);
                        // The post office options start hidden
                        isPostOfficeCheckBox.setVisibility(View.GONE);
                        postOfficeExplain.setVisibility(View.GONE);
                        deliveryInfoLayout.setVisibility(View.GONE);

                        // Toggle the conditions agree check box
                        conditionsAgreeCheckBox.setOnCheckedChangeListener(new LicenseToggleListener(0, this));
                        // Each toggle listener gets this activity and its own integer tag;
                        // clickAction later reads conditionsAgreed, allConditionsAgreed and
                        // isPostOffice as the agreement and delivery state.
                        allConditionsAgreeCheckBox.setOnCheckedChangeListener(new LicenseToggleListener(1, this));
                        isPostOfficeCheckBox.setOnCheckedChangeListener(new LicenseToggleListener(2, this));
                        // Track the spinner selections
                        governateSpinner.setOnItemSelectedListener(new DriveLicenseItemSelectedListener(this, 0));
                        // Each spinner listener likewise gets this activity and its own tag, while
                        // clickAction reads the four selection fields declared above.
                        issueCenterSpinner.setOnItemSelectedListener(new DriveLicenseItemSelectedListener(this, 1));
                        postOfficeGovSpinner.setOnItemSelectedListener(new DriveLicenseItemSelectedListener(this, 2));
                        postOfficeSpinner.setOnItemSelectedListener(new DriveLicenseItemSelectedListener(this, 3));

                        ((TextView) findViewById(R.id.tv_time)).setOnClickListener(new NoOpClickListener2());
                        ((TextView) findViewById(R.id.tv_date)).setOnClickListener(new NoOpClickListener2());
                        // Returning here is the only way onCreate finishes normally; every failed
                        // lookup above ends at the exception below.
                        return;
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name so the exception message
        // says which view the layout lacks.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns whatever onTouchEvent returns, which is true, so the touched view treats every event
     * as consumed.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return onTouchEvent(event);
    }

    // Pinch zoom for the procedures text
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        Log.e("onTouchEvent", "true");
        // Only events with exactly two pointers change the scale; one-finger and three-finger
        // touches are ignored but still reported as handled.
        if (event.getPointerCount() == 2) {
            int action = event.getAction();
            // Masking drops the pointer index bits that getAction packs into the upper byte,
            // leaving the bare action code for the comparison.
            int pureAction = action & MotionEvent.ACTION_MASK;
            int dist = distance(event);

            // A second finger landing starts a new pinch, so the current distance and scale become
            // the baseline.
            if (pureAction == MotionEvent.ACTION_POINTER_DOWN) {
                // This means a second finger was pressed
                pinchStartDistance = dist;
                pinchStartScale = textScale;
            } else {
                // Scale doubles for every 200 pixels the fingers spread beyond the baseline and
                // halves for every 200 they close; from a baseline of 300 pixels at scale 1.0, a
                // distance of 500 gives 2.0 and text size 17, and 100 gives 0.5 and size 15.5.
                float scaleSize = (float) Math.pow(2.0, (dist - pinchStartDistance) / 200.0F);
                // The scale is clamped to 0.1 through 1024, so font sizes stay between 15.1 and
                // 1039.
                textScale = Math.min(1024.0F, Math.max(0.1F, pinchStartScale * scaleSize));
                title.setTextSize(textScale + 15.0F);
            }
        }
        // Always true, so every touch is consumed whether or not it changed the scale.
        return true;
    }

    /**
     * Shared click handler for the step buttons; each case either moves between steps through
     * showStep or validates and submits, and unknown ids are ignored.
     */
    public void clickAction(View v) {
        switch (v.getId()) {


            case R.id.bt_continue_title:
                TextView et_title = findViewById(R.id.et_title);
                // Trimming means stored procedures text made only of spaces counts as empty and
                // shows the Snackbar instead of moving on.
                String first = et_title.getText().toString().trim();
                if (first.equals("")) {
                    Snackbar.make(rootView, "Title cannot empty", Snackbar.LENGTH_SHORT).show();
                } else {
                    // Marks step 0 done and moves to step 1.
                    showStep(0, true);
                }

                break;

            case R.id.bt_continue_description:
                showStep(1, true);
                break;

            case R.id.bt_add_event:
                // Checks run in a fixed order and the first failure returns: the conditions box
                // sends the user back to step 1, a missing governorate or issue centre to step 2,
                // and an unticked agreement box stays on the current step.
                if (conditionsAgreed == 0) {
                    showStep(1, false);
                    conditionsAgreeCheckBox.setError(getString(R.string.this_field_must_be_ckecken));
                    conditionsErrorView.setVisibility(View.VISIBLE);
                    return;
                }
                else
                    conditionsErrorView.setVisibility(View.GONE);
                // showStep(2, false) makes step 2 current without marking it done, so the
                // highlighted spinners are the ones on screen.
                if (governateSelection == 0 || issueCenterSelection == 0) {
                    showStep(2, false);
                    if (governateSelection == 0 || issueCenterSelection == 0) {
                        if (governateSelection == 0) {
                            governateSpinner.setFocusable(true);
                            governateSpinner.setFocusableInTouchMode(true);
                            governateSpinner.requestFocus();

                            // The error is shown on the spinner's displayed item view: its text
                            // turns red and is replaced by the required-choice message, while the
                            // adapter's data stays the same.
                            TextView prefTextView = (TextView) governateSpinner.getSelectedView();
                            //   Change the contents of a spinner without using a BaseAdapter :
                            prefTextView.setError("");
                            prefTextView.setTextColor(Color.RED);//just to highlight that this is an error
                            prefTextView.setText(getResources().getString(R.string.this_field_is_required_chosen));

                        }

                        if (issueCenterSelection == 0) {
                            issueCenterSpinner.setFocusable(true);
                            issueCenterSpinner.setFocusableInTouchMode(true);
                            issueCenterSpinner.requestFocus();

                            TextView prefTextView = (TextView) issueCenterSpinner.getSelectedView();
                            prefTextView.setError("");
                            prefTextView.setTextColor(Color.RED);//just to highlight that this is an error
                            prefTextView.setText(getResources().getString(R.string.this_field_is_required_chosen));

                        }
                        return;
                    }
                }
                // Reached only when both spinner choices are present; the agreement error view is
                // hidden again on a later successful pass.
                if (allConditionsAgreed == 0) {
                    allConditionsAgreeCheckBox.setError(getString(R.string.this_field_must_be_ckecken));
                    agreementErrorView.setVisibility(View.VISIBLE);
                    return;
                }
                else
                    agreementErrorView.setVisibility(View.GONE);
                // The button is disabled before the request is queued, so a second tap cannot send
                // another renewal while this one is pending.
                addEventButton.setEnabled(false);
                String title = getString(R.string.registering_an_operation_driving_license_title);
                String message = getString(R.string.registering_an_operation_driving_license);
                Drawable icon = getResources().getDrawable(R.drawable.ic_hourglass);
                progressDialog.setMessage(message);
                progressDialog.setTitle(title);
                progressDialog.setIcon(icon);
                // The dialog cannot be cancelled by back or outside touches, as set in onCreate,
                // so this button is its only dismissal control.
                progressDialog.setButton(getString(R.string.hide),
                        new VehicleDialogClickListener(4, DriveLicensesRenewActivity.this));
                progressDialog.show();

                // The request is a POST built with this activity, and two separate
                // LicenseRenewResponseHandler instances are passed to it.
                Request stringRequest = new ApiRequest(this, Request.Method.POST, "https://traffic-service.example/api/renewLicense", new LicenseRenewResponseHandler(this), new LicenseRenewResponseHandler(this), 3);
                // The first attempt waits 5000 ms and up to 2 retries follow; Volley adds the
                // timeout times the 2.0 multiplier on each retry, so the waits grow to 15000 ms
                // and then 45000 ms.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 2, 2.0F));
                // The shared queue from RequestQueueHolder runs the request off the main thread
                // and delivers results back to the handlers.
                RequestQueueHolder.getInstance(this).add(stringRequest);
                Log.e("TAG", "https://traffic-service.example/api/renewLicense");


                break;

            case R.id.bt_continue_time:
                // The step advances to 3 first; the checks below only mark missing choices on the
                // spinners and do not move back.
                showStep(2, true);
                if (governateSelection == 0 || issueCenterSelection == 0) {
                    if (governateSelection == 0) {
                        governateSpinner.setFocusable(true);
                        governateSpinner.setFocusableInTouchMode(true);
                        governateSpinner.requestFocus();

                        TextView prefTextView = (TextView) governateSpinner.getSelectedView();
                        //   Change the contents of a spinner without using a BaseAdapter :
                        prefTextView.setError("");
                        prefTextView.setTextColor(Color.RED);//just to highlight that this is an error
                        prefTextView.setText(getResources().getString(R.string.this_field_is_required_chosen));

                    }

                    if (issueCenterSelection == 0) {
                        issueCenterSpinner.setFocusable(true);
                        issueCenterSpinner.setFocusableInTouchMode(true);
                        issueCenterSpinner.requestFocus();

                        TextView prefTextView = (TextView) issueCenterSpinner.getSelectedView();
                        prefTextView.setError("");
                        prefTextView.setTextColor(Color.RED);//just to highlight that this is an error
                        prefTextView.setText(getResources().getString(R.string.this_field_is_required_chosen));

                    }
                } else if (isPostOffice == 1) {
                    // Post office choices are checked only when both governorate and issue centre
                    // are chosen and post office delivery is on.
                    if (postOfficeGovSelection == 0) {
                        postOfficeGovSpinner.setFocusable(true);
                        postOfficeGovSpinner.setFocusableInTouchMode(true);
                        postOfficeGovSpinner.requestFocus();

                        TextView prefTextView = (TextView) postOfficeGovSpinner.getSelectedView();
                        //   Change the contents of a spinner without using a BaseAdapter :
                        prefTextView.setError("");
                        prefTextView.setTextColor(Color.RED);//just to highlight that this is an error
                        prefTextView.setText(getResources().getString(R.string.this_field_is_required_chosen));

                    }

                    if (postOfficeSelection == 0) {
                        postOfficeSpinner.setFocusable(true);
                        postOfficeSpinner.setFocusableInTouchMode(true);
                        postOfficeSpinner.requestFocus();

                        TextView prefTextView = (TextView) postOfficeSpinner.getSelectedView();
                        prefTextView.setError("");
                        prefTextView.setTextColor(Color.RED);//just to highlight that this is an error
                        prefTextView.setText(getResources().getString(R.string.this_field_is_required_chosen));

                    }
                }
                break;
            case R.id.bt_continue_date:

                // The delivery information is shown on the next step only for post office
                // delivery; otherwise it is hidden, so a previous choice does not linger.
                if (isPostOffice == 1) {
                    deliveryInfoLayout.setVisibility(View.VISIBLE);

                } else {
                    deliveryInfoLayout.setVisibility(View.GONE);
                }
                showStep(3, true);
                break;

            case R.id.bt_back_description:
                // Back buttons call showStep with markDone false, which makes the given step
                // current; bt_back_time, for example, returns to step 1.
                showStep(0, false);
                break;

            case R.id.bt_back_time:
                showStep(1, false);
                break;

            case R.id.bt_back_date:
                showStep(2, false);
                break;

            default:
                break;
        }
    }

    /**
     * Hides all on the steps on the screen
     */
    public final void hideAllSteps() {
        // Hides every step layout, because when jumping from a label any of them may be the
        // visible one.
        for (Object layout : this.stepLayouts) {
            ViewFinder.hide((View) layout);
        }
    }

    /**
     * Shows a given step
     *
     * @param step     The step to show
     * @param markDone Whether to mark the current step as done or not
     */
    public final void showStep(int step, boolean markDone) {
        // Since we are moving, hide the current step
        View currentStepView = (View) this.stepLayouts.get(this.currentStep);
        // showStep assumes currentStep still points at the visible layout, so this must run before
        // currentStep is reassigned below.
        ViewFinder.hide(currentStepView);

        // Replace the step header with a done icon
        RelativeLayout currentStepHeader = (RelativeLayout) this.stepHeaders.get(step);
        // The header replaced is the one at index step, whatever markDone is: showStep(1, true)
        // puts the done icon on header 1 and then shows step 2, and showStep(1, false) puts it on
        // header 1 and shows step 1.
        currentStepHeader.removeAllViews();
        ImageButton imageButton = new ImageButton(this);
        imageButton.setImageResource(R.drawable.ic_done);
        // The ripple helper runs only on API 23 and later; older devices get the plain image
        // button.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ViewHelper.applyRipple(imageButton);
        }
        imageButton.setBackgroundColor(Color.TRANSPARENT);
        currentStepHeader.addView(imageButton);

        // Update which step headers are enabled
        this.updateStepEnabled(step, markDone);

        // Mark the new "current" step
        // If we are marking the current step as done, add 1 to point to the new step
        this.currentStep = markDone ? step + 1 : step;

        // maxStepReached never decreases, so going back keeps later steps reachable through
        // clickLabel.
        this.maxStepReached = (this.currentStep > this.maxStepReached) ? this.currentStep : this.maxStepReached;

        // Show the step view
        View newView = (View) this.stepLayouts.get(this.currentStep);

        // With markDone true, step must be 3 or less, because step + 1 indexes the five layouts;
        // clickAction calls it with steps 0 to 3.
        ViewFinder.show(newView);
    }

    /**
     * Updates all enabled steps property
     *
     * @param currentStep The step to show
     * @param markDone    Whether to mark the current step as done or not
     */
    public final void updateStepEnabled(int currentStep, boolean markDone) {
        // The parameter shadows the field of the same name, so this increment only chooses the
        // case below and leaves the field for showStep to update.
        if (markDone)
            currentStep += 1;
        RelativeLayout headerForStep1 = (RelativeLayout) this.stepHeaders.get(0);
        RelativeLayout headerForStep2 = (RelativeLayout) this.stepHeaders.get(1);
        RelativeLayout headerForStep3 = (RelativeLayout) this.stepHeaders.get(2);
        RelativeLayout headerForStep4 = (RelativeLayout) this.stepHeaders.get(3);
        RelativeLayout headerForStep5 = (RelativeLayout) this.stepHeaders.get(4);
        // The header of the step about to show is disabled and the others enabled; for example
        // showStep(2, true) gives case 3, which disables header 3 and enables headers 0, 1, 2 and
        // 4.
        switch (currentStep) {
            case 0:

                headerForStep1.setEnabled(false);
                headerForStep2.setEnabled(true);
                headerForStep3.setEnabled(true);
                headerForStep4.setEnabled(true);
                break;

            case 1:

                headerForStep1.setEnabled(true);
                headerForStep2.setEnabled(false);
                headerForStep3.setEnabled(true);
                headerForStep4.setEnabled(true);
                break;

            case 2:

                headerForStep1.setEnabled(true);
                headerForStep2.setEnabled(true);
                headerForStep3.setEnabled(false);
                headerForStep4.setEnabled(true);
                break;

            case 3:

                headerForStep1.setEnabled(true);
                headerForStep2.setEnabled(true);
                headerForStep3.setEnabled(true);
                headerForStep4.setEnabled(false);
                break;

            case 4:

                headerForStep1.setEnabled(true);
                headerForStep2.setEnabled(true);
                headerForStep3.setEnabled(true);
                headerForStep4.setEnabled(true);
                headerForStep5.setEnabled(false);
                // Step 4 returns early because header 4 was just disabled and must not be
                // re-enabled by the line after the switch.
                return;

            default:
                // Values outside 0 to 4 leave every header as it was.
                return;
        }
        // Cases 0 to 3 reach here, so header 4 is enabled whenever another step is the current
        // one.
        headerForStep5.setEnabled(true);
    }

    /**
     * Moves to the step whose label was clicked, if it has been reached already
     *
     * @param label the clicked label
     */
    public void clickLabel(View label) {
        // Handles taps on the step labels; a jump happens only to a step already reached and not
        // already showing, otherwise nothing changes.
        switch (label.getId()) {

            case R.id.tv_label_title:
                // maxStepReached is never negative, so the first step is always reachable whenever
                // it is not the current one.
                if (this.maxStepReached >= 0 && this.currentStep != 0) {
                    this.currentStep = 0;
                    this.hideAllSteps();
                    // Unlike showStep, a label jump adds no done icon and leaves maxStepReached as
                    // it is; with maxStepReached 3 and currentStep 1, tapping the time label shows
                    // step 2 and disables its header.
                    this.updateStepEnabled(this.currentStep, false);
                    View view = (View) this.stepLayouts.get(this.currentStep);
                    ViewFinder.show(view);
                }
                break;

            case R.id.tv_label_description:
                if (this.maxStepReached >= 1 && this.currentStep != 1) {
                    this.currentStep = 1;
                    this.hideAllSteps();
                    this.updateStepEnabled(this.currentStep, false);
                    View view = (View) this.stepLayouts.get(this.currentStep);
                    ViewFinder.show(view);
                }
                break;

            case R.id.tv_label_time:
                if (this.maxStepReached >= 2 && this.currentStep != 2) {
                    this.currentStep = 2;
                    this.hideAllSteps();
                    this.updateStepEnabled(this.currentStep, false);
                    View view = (View) this.stepLayouts.get(this.currentStep);
                    ViewFinder.show(view);
                }
                break;

            case R.id.tv_label_date:
                if (this.maxStepReached >= 3 && this.currentStep != 3) {
                    this.currentStep = 3;
                    this.hideAllSteps();
                    this.updateStepEnabled(this.currentStep, false);
                    View view = (View) this.stepLayouts.get(this.currentStep);
                    ViewFinder.show(view);
                }
                break;

            case R.id.tv_label_confirmation:
                // The confirmation step opens through a label only after showStep(3, true) has set
                // maxStepReached to 4.
                if (this.maxStepReached >= 4 && this.currentStep != 4) {
                    this.currentStep = 4;
                    this.hideAllSteps();
                    this.updateStepEnabled(this.currentStep, false);
                    View view = (View) this.stepLayouts.get(this.currentStep);
                    ViewFinder.show(view);
                }
                break;
        }
    }

    /**
     * Inflate the menu; this adds items to the action bar if it is present.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_setting, menu);
        // Returning true makes the inflated menu visible in the action bar.
        return true;
    }

    /**
     * Handles action bar item clicks here; the Home/Up button closes the screen.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The Home/Up arrow, enabled in onCreate, closes this screen; any other item only shows
        // its title in a Toast.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            Toast.makeText(getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
        }
        // Both paths also give the superclass the chance to handle the item, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }

}
