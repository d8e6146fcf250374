/*
 * Runs a screen where the user chooses a plate type and a country, types a plate in the input
 * layout that fits that choice, and sends a violation query as a Volley POST request. onCreate
 * binds the views and fills two spinners from parallel name and code lists read through
 * TrafficDatabaseHelper. It passes text edits, spinner selections and the pay click to helper
 * listener objects, and each of those receives this activity. violation_get checks whichever plate
 * layout the integer mode flags select, builds plateNumber and plateFlag, resets the static totals
 * and queues the request with a ViolationQueryCallback that also holds this activity.
 * showViolationResult shows the outcome: it reads resultFlags and the static totals, then either
 * lists the violations with their totals or shows a no-violations dialog, and finally empties
 * resultFlags for the next query.
 */
package net.selbeto.tpsapplication1;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ButtonClickListener;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.ApiRequest;
import app.ui.CommonUtils;
import app.ui.ViolationQueryCallback;
import app.ui.ViolationQueryItemListener;
import app.ui.ViolationQueryWatcher;
import app.ui.ViolationResultAdapter;

import app.database.TrafficDatabaseHelper;

import net.selbeto.tpsapplication1.databinding.ActivityInstructionsBinding;

import androidx.appcompat.app.AppCompatActivity;

import app.multiplex.RequestQueueHolder;

import java.util.ArrayList;
import java.util.List;

import androidx.viewbinding.ViewBindings;


/**
 * State lives in public fields. The totals, the total text views, violationIndex, violationList
 * and selectedIndexes are static, so they belong to the class rather than to one instance, and
 * code holding no reference to this activity can still reach them.
 */
public class ViolationQueryActivity extends AppCompatActivity {
    public ActivityInstructionsBinding binding;
    public TrafficDatabaseHelper violationDatabase;
    public Cursor plateTypeCursor, countryCursor;
    public SharedPreferences preferences;
    public String token;
    public Button getViolationButton, payButton;
    /**
     * violation_get fills plateNumber and plateFlag as its output. plateType and countryCode are
     * later passed to Integer.parseInt, so they must stay digit-only strings. Their default "1"
     * sends a new screen through the local-plate checks, and plateCategory supplies the type label
     * shown in the no-violations dialog.
     */
    public String plateCode = "", plateType = "1", plateCategory = "خصوصي", plateNumber = "", plateFlag = "";
    public String countryCode = "1";
    /**
     * Every mode flag holds 0 or 1. violation_get tests isYemenLift first, then isKSALift,
     * isOmanLift, isKuwaitLift, isUAELift, isBahreenLift and isQaterLift, so only the first flag
     * set to 1 takes effect. plateTypeSelected and countrySelected equal to 0 mean no choice has
     * been made yet.
     */
    public int isGovtLift = 1, plateTypeSelected = 0, countrySelected = 0, yemenUniqueMode = 0, isYemenLift = 1,
            isKSALift = 0, isBahreenLift = 0, isUAELift = 0, isQaterLift = 0, isOmanLift = 0, isKuwaitLift = 0, isMotorLift = 0, isMaereth = 0;
    public Spinner plateTypeSpinner, countrySpinner;
    /**
     * The lists run in parallel. onCreate adds the name and the code from the same cursor row at
     * the same index i, so spinner position i maps to code i.
     */
    public ArrayList plateTypeNames, plateTypeCodes, countryNames, countryCodes;
    public LinearLayout liftLayout, glLiftLayout, plateLayout, plateGovLayout,
            liftHeaderLayout, totalLayout, violationShowLayout;
    public ViolationResultAdapter violationAdapter;
    public RecyclerView violationRecyclerView;
    /**
     * showViolationResult treats any Boolean true in this list as "violations were found".
     */
    public ArrayList resultFlags;
    public static int violationIndex;
    public ProgressBar progressBar;
    @SuppressLint("StaticFieldLeak")
    public static TextView totalTextView, totalPayTextView,
            totalDiscountTextView, totalAmountTextView;
    /**
     * violation_get resets these totals to zero. showViolationResult computes totalAmount as
     * totalFee minus totalDiscount.
     */
    public static int totalAmount, totalFee, totalDiscount;
    public LinearLayout motorLiftLayout, ummyLiftLayout, gulfLiftLayout, bahreenLiftLayout,
            qaterLiftLayout, uaeLiftLayout, kuwaitLiftLayout, omanLiftLayout, ksaLiftLayout, plateMaerethLayout;
    public TextView gl1TextView, gl2TextView;
    public EditText plateNumEditText, plateMotorNumEditText, plateGovCodeEditText, plateMotorAlthCodeEditText,
            yemenUniquePlateNumEditText, bahreenPlateNumEditText, qaterPlateNumEditText, uaePlateNumEditText,
            uaePlateAltEditText, omanPlateNumEditText, omanPlateAlthEditText, kuwaitPlateNumEditText,
            kuwaitPlateAlthEditText, ksaPlateAlthEditText, ksaPlateNumEditText, plateMaerethCodeEditText;
    public TextView ummyLiftMainTextView, plateTypeTextView;
    public TextInputLayout ummyLiftExtraLayout;
    public static int[] selectedIndexes;
    @SuppressLint("StaticFieldLeak")
    public static ArrayList violationList;
    public ProgressDialog progressDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with no parent so it can become the content view as a whole. The
        // bound CoordinatorLayout below is this same root.
        View rootView = getLayoutInflater().inflate(R.layout.activity_violation_query, null, false);

        // bind the layout views, failing when a required view is missing
        ViewBindings.findChildViewById(rootView, R.id.back_icon);
        // The checks run in a fixed order: cardView1, header, title, toolbar. The first view that
        // is missing sets missingId, and 0 means every one of them was found.
        int missingId = 0;
        TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (ViewBindings.findChildViewById(rootView, R.id.cardView1) == null) {
            missingId = R.id.cardView1;
        } else if (ViewBindings.findChildViewById(rootView, R.id.header) == null) {
            missingId = R.id.header;
        } else if (titleTextView == null) {
            missingId = R.id.title;
        } else if (toolbar == null) {
            missingId = R.id.toolbar;
        }
        if (missingId != 0) {
            // getResourceName turns the id into its full resource name so the thrown message names
            // the missing view.
            String resourceName = rootView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;
        // The binding wraps the root together with the title and toolbar found above. The next
        // lines take its toolbar as the action bar.
        binding = new ActivityInstructionsBinding(rootLayout, titleTextView, toolbar, 13);
        setContentView(rootLayout);
        setSupportActionBar(binding.toolbar);

        // initialize violation Database
        violationDatabase = new TrafficDatabaseHelper(this);

        //get views
        violationRecyclerView = findViewById(R.id.violation_rv);

        // violationList is static, so each onCreate replaces whatever list an earlier instance
        // left behind.
        violationList = new ArrayList<>();
        progressBar = findViewById(R.id.progressBar2);
        totalTextView = findViewById(R.id.total_tv);
        totalPayTextView = findViewById(R.id.total_pay_tv);
        totalDiscountTextView = findViewById(R.id.total_discount_tv);
        totalAmountTextView = findViewById(R.id.total_amount_tv);

        totalLayout = findViewById(R.id.total_layout);
        violationShowLayout = findViewById(R.id.viol_show_layout);

        getViolationButton = findViewById(R.id.get_violation_btn);
        payButton = findViewById(R.id.pay_viol_btn);


        // The dialog cannot be closed with the back key or by touching outside it. In
        // violation_get, only its hide button dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        // pay button stays disabled until violations are loaded
        payButton.setEnabled(false);

        plateTypeSpinner = findViewById(R.id.plat_type_sp);
        countrySpinner = findViewById(R.id.country_sp);
        // The spinner starts disabled. While countryCode stays "1", violation_get skips the
        // country check entirely.
        countrySpinner.setEnabled(false);
        liftLayout = findViewById(R.id.plat_layout);
        glLiftLayout = findViewById(R.id.plat_border_layout);
        plateLayout = findViewById(R.id.plat_gov_layout);
        plateGovLayout = findViewById(R.id.plat_gov_code_layout);
        liftHeaderLayout = findViewById(R.id.plat_header_layout);

        resultFlags = new ArrayList();

        // The same preferences file is read again in showViolationResult.
        preferences = getSharedPreferences("ALMEROR_APP_SR", MODE_PRIVATE);
        // When the force-update flag is set, the update screen opens, finishAffinity closes this
        // task's activities and onCreate returns. The listeners, spinners and database lists below
        // are then never set up.
        if (preferences.getBoolean("isAppNeedsForceUpdate", false)) {
            startActivity(new Intent(this, ForceUpdateActivity.class));
            finishAffinity();
            return;
        }
        String userFullName = preferences.getString("userFullName", "");
        String user_id = preferences.getString("userId", "");
        token = preferences.getString("token", "");

        motorLiftLayout = findViewById(R.id.plat_motor_layout);
        gl1TextView = findViewById(R.id.yemen_label_layout);
        gl2TextView = findViewById(R.id.dash_tv);
        TextView refIdTextView = findViewById(R.id.ref_id_tv);
        TextView violationChargeTextView = findViewById(R.id.violation_charge_tv);
        TextView violationTypeTextView = findViewById(R.id.violation_type_tv);
        TextView violationDatetimeTextView = findViewById(R.id.violation_datetime11_tv);
        TextView violationLocationTextView = findViewById(R.id.violation_location_tv);
        plateNumEditText = findViewById(R.id.plat_num_et);
        plateMotorNumEditText = findViewById(R.id.plat_motor_num_et);
        plateGovCodeEditText = findViewById(R.id.plat_gov_code_et);
        plateMotorAlthCodeEditText = findViewById(R.id.plat_motor_alth_code_et);
        yemenUniquePlateNumEditText = findViewById(R.id.yemen_unique_plat_num_et);
        plateMaerethLayout = findViewById(R.id.plat_maereth_layout);
        plateMaerethCodeEditText = findViewById(R.id.plat_maereth_code_et);
        ummyLiftLayout = findViewById(R.id.yemen_unique_plat_layout);
        ummyLiftMainTextView = findViewById(R.id.yemen_unique_plat_tv);
        ummyLiftExtraLayout = findViewById(R.id.yemen_unique_plat_num_til);
        gulfLiftLayout = findViewById(R.id.gl_plat_layout);
        bahreenLiftLayout = findViewById(R.id.bahreen_plat_border_layout);
        bahreenPlateNumEditText = findViewById(R.id.bahreen_plat_num_et);
        qaterLiftLayout = findViewById(R.id.qater_plat_border_layout);
        qaterPlateNumEditText = findViewById(R.id.qater_plat_num_et);
        uaeLiftLayout = findViewById(R.id.uea_plat_border_layout);
        uaePlateNumEditText = findViewById(R.id.uea_plat_num_et);
        uaePlateAltEditText = findViewById(R.id.uae_plat_alt_et);

        omanLiftLayout = findViewById(R.id.oman_plat_border_layout);
        omanPlateNumEditText = findViewById(R.id.oman_plat_num_et);
        omanPlateAlthEditText = findViewById(R.id.oman_plat_alth_et);

        kuwaitLiftLayout = findViewById(R.id.kuwit_plat_border_layout);
        kuwaitPlateNumEditText = findViewById(R.id.kuwit_plat_num_et);
        kuwaitPlateAlthEditText = findViewById(R.id.kuwit_plat_alth_et);

        LinearLayout violationCheckLayout = findViewById(R.id.violation_check_layout);
        TextView violationCheckTextView = findViewById(R.id.violation_check_tv);
        ksaLiftLayout = findViewById(R.id.ksa_plat_layout);
        ksaPlateAlthEditText = findViewById(R.id.ksa_plat_alth_et);
        ksaPlateNumEditText = findViewById(R.id.ksa_plat_num_et);

        plateTypeTextView = findViewById(R.id.plat_type_tv);
        progressDialog = new ProgressDialog(this);
        EditText carTypeEditText = findViewById(R.id.car_type_et);

        //array lists to hold names and codes
        plateTypeNames = new ArrayList();
        plateTypeCodes = new ArrayList();
        countryNames = new ArrayList();
        countryCodes = new ArrayList();

        //violation detail array lists
        final ArrayList violationNumberlist = new ArrayList();
        final ArrayList violationPlacelist = new ArrayList();
        final ArrayList violationDatelist = new ArrayList();

        // plat number edit texts text changed listeners
        plateNumEditText.addTextChangedListener(new ViolationQueryWatcher(this, 0));
        plateMaerethCodeEditText.addTextChangedListener(new ViolationQueryWatcher(this, 1));
        plateGovCodeEditText.addTextChangedListener(new ViolationQueryWatcher(this, 2));
        yemenUniquePlateNumEditText.addTextChangedListener(new ViolationQueryWatcher(this, 3));
        plateMotorAlthCodeEditText.addTextChangedListener(new ViolationQueryWatcher(this, 4));
        plateMotorNumEditText.addTextChangedListener(new ViolationQueryWatcher(this, 5));
        ksaPlateAlthEditText.addTextChangedListener(new ViolationQueryWatcher(this, 6));
        omanPlateAlthEditText.addTextChangedListener(new ViolationQueryWatcher(this, 7));
        kuwaitPlateAlthEditText.addTextChangedListener(new ViolationQueryWatcher(this, 8));

        //set data to array list from database
        try {
            // Each pass reads the row at the cursor's current position, then advances. The loop
            // stops on the first moveToNext that returns false, and a cursor with zero rows skips
            // the loop. Example: with 3 rows, indexes 0, 1 and 2 are added, and the third
            // moveToNext ends the loop.
            plateTypeCursor = violationDatabase.getPlatTypes();
            if (plateTypeCursor.getCount() > 0) {
                for (int i = 0; ; i++) {
                    plateTypeNames.add(i, plateTypeCursor.getString(plateTypeCursor.getColumnIndex(violationDatabase.platTypeNameColumn)));
                    plateTypeCodes.add(i, plateTypeCursor.getString(plateTypeCursor.getColumnIndex(violationDatabase.codeColumn)));
                    if (!plateTypeCursor.moveToNext()) {
                        break;
                    }
                }
            }
            // The country loop follows the same pattern: the Arabic name column fills countryNames
            // and the code column fills countryCodes at matching indexes.
            countryCursor = violationDatabase.getCountryCodings();
            if (countryCursor.getCount() > 0) {
                for (int i = 0; ; i++) {
                    countryNames.add(i, countryCursor.getString(countryCursor.getColumnIndex(violationDatabase.colNameAr)));
                    countryCodes.add(i, countryCursor.getString(countryCursor.getColumnIndex(violationDatabase.codeColumn)));

                    if (!countryCursor.moveToNext()) {
                        break;
                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        //create array adapter
        ArrayAdapter<String> plateTypeArrayAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, plateTypeNames);
        // The adapters use the name lists directly, so the spinners show names while the codes
        // stay in the parallel lists.
        plateTypeSpinner.setAdapter(plateTypeArrayAdapter);

        ArrayAdapter<String> countryArrayAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, countryNames);
        countrySpinner.setAdapter(countryArrayAdapter);

        // The index passed to each listener (0 for plate type, 1 for country) keeps the two
        // spinners apart within one listener class.
        plateTypeSpinner.setOnItemSelectedListener(new ViolationQueryItemListener(this, 0));
        countrySpinner.setOnItemSelectedListener(new ViolationQueryItemListener(this, 1));

        // The pay button's handler gets index 8 and this activity. The button stays disabled until
        // showViolationResult finds violations.
        payButton.setOnClickListener(new ButtonClickListener(8, this));
    }

    /**
     * Presents the result of a query using the violations given, resultFlags and the static
     * totals. It re-enables the query button that violation_get disabled.
     */
    public final void showViolationResult(List violations) {
        getViolationButton.setEnabled(true);

        // Any true entry counts as success, regardless of the order or number of entries. With no
        // entries, or only false ones, the no-violations dialog is shown instead.
        if (resultFlags.contains(true)) {
            totalLayout.setVisibility(View.VISIBLE);

            payButton.setEnabled(true);
            // Worked example: totalFee 5000 and totalDiscount 1000 give totalAmount 4000. Both
            // inputs are read as they stand when this method runs.
            totalAmount = totalFee - totalDiscount;
            // A new adapter is built on each call, with its own view pool, and its items are the
            // list passed in.
            ViolationResultAdapter adapter = new ViolationResultAdapter();
            adapter.recycledViewPool = new RecyclerView.RecycledViewPool();
            adapter.context = this;
            adapter.items = violations;

            // adapter setup: database helper, request queue and stored user data
            new TrafficDatabaseHelper(this);
            RequestQueueHolder.getInstance(getApplicationContext()).getRequestQueue();
            SharedPreferences adapterPreferences = getSharedPreferences("ALMEROR_APP_SR", MODE_PRIVATE);
            adapterPreferences.getString("userFullName", "");
            adapterPreferences.getString("role", "");
            adapterPreferences.getString("token", "");

            violationAdapter = adapter;

            // A vertical, non-reversed LinearLayoutManager lists one violation per row, top to
            // bottom.
            violationRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            violationRecyclerView.setAdapter(violationAdapter);

            // totalTextView and totalPayTextView both show the gross fee. Only totalAmountTextView
            // shows the fee after the discount.
            totalTextView.setText(String.valueOf(totalFee));
            totalDiscountTextView.setText(String.valueOf(totalDiscount));
            totalAmountTextView.setText(String.valueOf(totalAmount));
            totalPayTextView.setText(String.valueOf(totalFee));
        } else {
            AlertDialog.Builder noVioDialog = null;
            // The dialog text depends on the plate type and country. With countryCode "1", a
            // plateType above 3 (for example "5") shows only the plate number. A plateType below 4
            // (for example "2") shows plateCode and plateNumber joined by "-". Any other country
            // also shows only the number.
            if (Integer.parseInt(plateType) > 3 && Integer.parseInt(countryCode) == 1) {
                noVioDialog = new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.no_violation_is_recive))
                        .setMessage(getString(R.string.no_violation_is_recive_on) + ": \n"
                                + plateNumber + " نوع " + plateCategory)
                        .setIcon(R.drawable.ic_info)
                        .setInverseBackgroundForced(true)
                        .setNegativeButton(getString(R.string.done),
                                (dialogInterface, i) -> {
                                    dialogInterface.dismiss();
                                });
            } else if (Integer.parseInt(plateType) < 4 && Integer.parseInt(countryCode) == 1) {
                noVioDialog = new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.no_violation_is_recive))
                        .setMessage(getString(R.string.no_violation_is_recive_on) + ": \n"
                                + plateCode + "-" + plateNumber + " نوع " + plateCategory)
                        .setIcon(R.drawable.ic_info)
                        .setNegativeButton(getString(R.string.done),
                                (dialogInterface, i) -> {
                                    dialogInterface.dismiss();
                                });
            } else {
                noVioDialog = new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.no_violation_is_recive))
                        .setMessage(getString(R.string.no_violation_is_recive_on) + ": \n"
                                + plateNumber + " نوع " + plateCategory)
                        .setIcon(R.drawable.ic_info)
                        .setInverseBackgroundForced(true)
                        .setNegativeButton(getString(R.string.done),
                                (dialogInterface, i) -> {
                                    dialogInterface.dismiss();
                                });
            }
            // noVioDialog is assigned in every branch above, so it is never null at this point.
            noVioDialog.show();

        }

        // Emptying the flags here makes the next query's contains(true) check start from an empty
        // list.
        if (resultFlags.size() > 0) {
            resultFlags.clear();
        }
    }

    /**
     * Click handler for the query button; its View parameter fits the android:onClick handler
     * signature. The button is disabled at the start. Every validation failure re-enables it and
     * returns before any request is sent.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public void violation_get(View view) {
        String postUrl;

        // The previous result and totals are hidden before the new query, so a failed validation
        // never leaves stale totals on screen.
        violationShowLayout.setVisibility(View.GONE);
        totalLayout.setVisibility(View.GONE);
        getViolationButton.setEnabled(false);
        totalFee = 0;

        // The country must be chosen only when countryCode is not "1". The error text is written
        // into the spinner's selected view, which simple_spinner_item makes a TextView.
        if (!countryCode.equals("1")) {
            if (countrySelected == 0) {
                countrySpinner.setFocusable(true);
                countrySpinner.setFocusableInTouchMode(true);
                countrySpinner.requestFocus();
                TextView errorText = (TextView) countrySpinner.getSelectedView();
                errorText.setError("");
                errorText.setTextColor(Color.RED);//just to highlight that this is an error
                errorText.setText(getResources().getString(R.string.this_field_is_required));
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
                getViolationButton.setEnabled(true);
                return;
            }
        }

        // The same rule applies to the plate type: a non-default plateType with plateTypeSelected
        // still 0 means nothing was picked.
        if (!plateType.equals("1")) {
            if (plateTypeSelected == 0) {
                plateTypeSpinner.setFocusable(true);
                plateTypeSpinner.setFocusableInTouchMode(true);
                plateTypeSpinner.requestFocus();
                TextView errorText = (TextView) plateTypeSpinner.getSelectedView();
                errorText.setError("");
                errorText.setTextColor(Color.RED);//just to highlight that this is an error
                errorText.setText(getResources().getString(R.string.this_field_is_required));
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
                getViolationButton.setEnabled(true);
                return;
            }
        }

        // isYemenLift 1 is the local-plate path. The else-if chain after it covers one foreign
        // layout at a time, and only the first mode flag set to 1 is used.
        if (isYemenLift == 1) {
            // The plate number is checked here only when isMotorLift is 0. Motor plates are
            // checked in their own block further down.
            if (!CommonUtils.textEquals(plateNumEditText, "") &&
                    isMotorLift == 0) {
                // The trimmed text must parse to a positive int, so "0" or "-3" is rejected. The
                // untrimmed text is what gets stored in plateNumber.
                if (Integer.parseInt(plateNumEditText.getText().toString().trim()) <= 0) {
                    plateNumEditText.setError(getString(R.string.this_field_can_not_be_zero));
                    plateNumEditText.requestFocus();
                    if (progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                    }
                    getViolationButton.setEnabled(true);
                    return;
                } else {
                    plateNumber = plateNumEditText.getText().toString();
                }
            } else if (CommonUtils.textEquals(plateNumEditText, "")
                    && isMotorLift == 0) {
                plateNumEditText.setError(getString(R.string.this_field_is_required));
                plateNumEditText.requestFocus();
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
                getViolationButton.setEnabled(true);
                return;
            }

            // Only one of the government code, maereth or unique checks runs. If none of those
            // flags is 1, plateFlag simply becomes "1".
            if (isGovtLift == 1) {
                if (CommonUtils.textEquals(plateGovCodeEditText, "")) {
                    plateGovCodeEditText.setError(getString(R.string.this_field_is_required));
                    plateGovCodeEditText.requestFocus();
                    if (progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                    }
                    getViolationButton.setEnabled(true);
                    return;
                } else {
                    int govCode = Integer.parseInt(plateGovCodeEditText.getText().toString());
                    // Only codes 1 through 21 pass. Example: 0 and 22 are rejected, 21 is accepted
                    // and becomes plateFlag as typed.
                    if (govCode <= 0 || govCode >= 22) {
                        plateGovCodeEditText.setError(getString(R.string.this_field_must_be_bitween_0_and_22));
                        plateGovCodeEditText.requestFocus();
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }
                        getViolationButton.setEnabled(true);
                        return;
                    } else {
                        plateFlag = plateGovCodeEditText.getText().toString();
                    }
                }
            } else if (isMaereth == 1) {
                // An empty maereth code is rejected. Otherwise plateNumber joins the plate number
                // and the code with "-": plate 1234 and code 5 give "1234-5".
                if ("".equals(plateMaerethCodeEditText.getText().toString())) {
                    plateMaerethCodeEditText.setError(getString(R.string.this_field_is_required));
                    plateMaerethCodeEditText.requestFocus();
                    view.setVisibility(View.VISIBLE);
                    getViolationButton.setEnabled(true);
                    return;
                } else {
                    plateNumber = plateNumEditText.getText() + "-" + plateMaerethCodeEditText.getText().toString();
                    plateFlag = "1";
                }
            } else if (yemenUniqueMode == 1) {
                // In unique mode the unique-plate field must not be empty.
                if (CommonUtils.textEquals(yemenUniquePlateNumEditText, "")) {
                    yemenUniquePlateNumEditText.setError(getString(R.string.this_field_is_required));
                    yemenUniquePlateNumEditText.requestFocus();
                    if (progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                    }
                    getViolationButton.setEnabled(true);
                    return;
                } else {
                    plateNumber = plateNumEditText.getText().toString();
                }
            } else {
                plateFlag = "1";
            }

            // Motor plates replace plateNumber with the motor number. They skip the plate-number
            // checks above, which only run while isMotorLift is 0.
            if (isMotorLift == 1) {
                // Motor number and letters must both be non-empty. This block runs after the
                // government/maereth branch, so on success its plateNumber and plateFlag "1"
                // replace whatever that branch set.
                if ("".equals(plateMotorNumEditText.getText().toString())) {
                    plateMotorNumEditText.setError(getString(R.string.this_field_is_required));
                    plateMotorNumEditText.requestFocus();
                    if (progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                    }
                    getViolationButton.setEnabled(true);
                    return;
                }

                if ("".equals(plateMotorAlthCodeEditText.getText().toString())) {
                    plateMotorAlthCodeEditText.setError(getString(R.string.this_field_is_required));
                    plateMotorAlthCodeEditText.requestFocus();
                    if (progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                    }
                    getViolationButton.setEnabled(true);
                    return;
                }

                // Each character is matched alone as a one-character string. Only a single digit
                // can match the pattern, since "-" alone fails the required \d+. Example: "ABC"
                // passes and "AB1" is rejected at '1'.
                for (Character text : plateMotorAlthCodeEditText.getText().toString().toCharArray()) {

                    if (String.valueOf(text).matches("-?\\d+(.\\d+)?")) {
                        plateMotorAlthCodeEditText.setError(getString(R.string.this_field_must_be_althibetic));
                        plateMotorAlthCodeEditText.requestFocus();
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }
                        getViolationButton.setEnabled(true);
                        return;
                    }
                }
                plateNumber = plateMotorNumEditText.getText().toString();
                plateFlag = "1";
            }

        } else if (isKSALift == 1) {
            // The KSA plate needs a number and a letter part.
            if (CommonUtils.textEquals(ksaPlateNumEditText, "")) {
                ksaPlateNumEditText.setError(getString(R.string.this_field_is_required));
                ksaPlateNumEditText.requestFocus();
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
                getViolationButton.setEnabled(true);
                return;
            }

            if (CommonUtils.textEquals(ksaPlateAlthEditText, "")) {
                ksaPlateAlthEditText.setError(getString(R.string.this_field_is_required));
                ksaPlateAlthEditText.requestFocus();
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
                getViolationButton.setEnabled(true);
                return;
            }

            // The letter part goes through the same per-character digit rejection as the motor
            // letters.
            for (Character text : ksaPlateAlthEditText.getText().toString().toCharArray()) {

                if (String.valueOf(text).matches("-?\\d+(.\\d+)?")) {
                    ksaPlateAlthEditText.setError(getString(R.string.this_field_must_be_althibetic));
                    ksaPlateAlthEditText.requestFocus();
                    if (progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                    }
                    getViolationButton.setEnabled(true);
                    return;
                }
            }

            // The result is number and letters joined by "-", for example "123" and "ABC" give
            // "123-ABC". plateFlag "0" marks every foreign-plate path.
            plateNumber = ksaPlateNumEditText.getText() + "-" + ksaPlateAlthEditText.getText().toString();
            plateFlag = "0";

        } else if (isOmanLift == 1) {
            // Oman follows the KSA pattern: both fields are required, the letters may contain no
            // digit, and the parts are joined with "-".
            if (CommonUtils.textEquals(omanPlateNumEditText, "")) {
                omanPlateNumEditText.setError(getString(R.string.this_field_is_required));
                omanPlateNumEditText.requestFocus();
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
                getViolationButton.setEnabled(true);
                return;
            }

            if (CommonUtils.textEquals(omanPlateAlthEditText, "")) {
                omanPlateAlthEditText.setError(getString(R.string.this_field_is_required));
                omanPlateAlthEditText.requestFocus();
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
                getViolationButton.setEnabled(true);
                return;
            }

            for (Character text : omanPlateAlthEditText.getText().toString().toCharArray()) {

                if (String.valueOf(text).matches("-?\\d+(.\\d+)?")) {
                    omanPlateAlthEditText.setError(getString(R.string.this_field_must_be_althibetic));
                    omanPlateAlthEditText.requestFocus();
                    if (progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                    }
                    getViolationButton.setEnabled(true);
                    return;
                }

            }
            plateNumber = omanPlateNumEditText.getText() + "-" + omanPlateAlthEditText.getText().toString();
            plateFlag = "0";
        } else if (isKuwaitLift == 1) {
            // Kuwait follows the same required-fields, no-digit and "-" join rules as Oman.
            if (CommonUtils.textEquals(kuwaitPlateNumEditText, "")) {
                kuwaitPlateNumEditText.setError(getString(R.string.this_field_is_required));
                kuwaitPlateNumEditText.requestFocus();
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
                getViolationButton.setEnabled(true);
                return;
            }

            if (CommonUtils.textEquals(kuwaitPlateAlthEditText, "")) {
                kuwaitPlateAlthEditText.setError(getString(R.string.this_field_is_required));
                kuwaitPlateAlthEditText.requestFocus();
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
                getViolationButton.setEnabled(true);
                return;
            }

            for (Character text : kuwaitPlateAlthEditText.getText().toString().toCharArray()) {

                if (String.valueOf(text).matches("-?\\d+(.\\d+)?")) {
                    kuwaitPlateAlthEditText.setError(getString(R.string.this_field_must_be_althibetic));
                    kuwaitPlateAlthEditText.requestFocus();
                    if (progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                    }
                    getViolationButton.setEnabled(true);
                    return;
                }

            }
            plateNumber = kuwaitPlateNumEditText.getText() + "-" + kuwaitPlateAlthEditText.getText().toString();
            plateFlag = "0";
        } else if (isUAELift == 1) {
            // UAE needs both a number and a second part, but the second part is not checked for
            // digits before the join.
            if (CommonUtils.textEquals(uaePlateNumEditText, "")) {
                uaePlateNumEditText.setError(getString(R.string.this_field_is_required));
                uaePlateNumEditText.requestFocus();
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
                getViolationButton.setEnabled(true);
                return;
            }

            if (CommonUtils.textEquals(uaePlateAltEditText, "")) {
                uaePlateAltEditText.setError(getString(R.string.this_field_is_required));
                uaePlateAltEditText.requestFocus();
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
                getViolationButton.setEnabled(true);
                return;
            }

            plateNumber = uaePlateNumEditText.getText() + "-" + uaePlateAltEditText.getText().toString();
            plateFlag = "0";
        } else if (isBahreenLift == 1) {
            // Bahrain and Qatar need only a number field, which is used as plateNumber unchanged.
            if (CommonUtils.textEquals(bahreenPlateNumEditText, "")) {
                bahreenPlateNumEditText.setError(getString(R.string.this_field_is_required));
                bahreenPlateNumEditText.requestFocus();
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
                getViolationButton.setEnabled(true);
                return;
            }
            plateNumber = bahreenPlateNumEditText.getText().toString();
            plateFlag = "0";
        } else if (isQaterLift == 1) {
            if (CommonUtils.textEquals(qaterPlateNumEditText, "")) {
                qaterPlateNumEditText.setError(getString(R.string.this_field_is_required));
                qaterPlateNumEditText.requestFocus();
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
                getViolationButton.setEnabled(true);
                return;
            }
            plateNumber = qaterPlateNumEditText.getText().toString();
            plateFlag = "0";
        }
        // For the local country with a plateType above 3 (for example "4"), plateFlag is forced to
        // "1", whatever the branches above set.
        if (Integer.parseInt(plateType) > 3 && Integer.parseInt(countryCode) == 1) {
            plateFlag = "1";
        }

        // hide virtual keyboard
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }

        String requestTitle = getString(R.string.request_data_title);
        String requestMessage = getString(R.string.getting_car_information_from_system);

        // The hourglass drawable becomes the progress dialog's icon for this request.
        Drawable drawable = getApplicationContext().getResources().getDrawable(R.drawable.ic_hourglass);
        progressDialog.setMessage(requestMessage);
        progressDialog.setTitle(requestTitle);
        progressDialog.setIcon(drawable);
        // The hide button only dismisses the dialog. The request queued below is not cancelled by
        // it.
        progressDialog.setButton(getString(R.string.hide),
                (dialogInterface, i1) -> {
                    dialogInterface.dismiss();
                });

        progressDialog.show();

        // The totals and violationIndex restart at zero for each request, so the results of an
        // earlier query do not carry into this one.
        totalDiscount = 0;
        totalFee = 0;
        totalAmount = 0;
        violationIndex = 0;

        postUrl = "https://trye.gov.ye/api/getViolation";
        // The same ViolationQueryCallback class is given as both the success listener and the
        // error listener, and each instance holds this activity.
        Request request = new ApiRequest(this, Request.Method.POST, postUrl, new ViolationQueryCallback(this),
                new ViolationQueryCallback(this), 14);

        // Volley's DefaultRetryPolicy starts with a 5000 ms timeout and allows 2 retries with a
        // backoff multiplier of 2. Each retry adds the timeout times the multiplier, giving 5000,
        // then 15000, then 45000 ms over at most three attempts.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 2, 2.0F));


        // The request goes to the queue kept by RequestQueueHolder, which is obtained through
        // getInstance with this context.
        RequestQueueHolder.getInstance(this).add(request);
        Log.e("getViolation", postUrl);
    }
}
