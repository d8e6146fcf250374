/*
 * Runs a five-step vehicle license renewal wizard. onCreate builds the views, fills both
 * governorate spinners from the local database, lists fee items parsed from the static
 * licenseJson, and shows the fee totals and the owner and plate details of the static
 * vehicleLicense. clickAction and clickLabel move between steps through completeStep and
 * updateStepEnablement; all three share currentStep, maxStepReached and the three step lists,
 * which hold steps in the same 0 to 4 order. The final button checks the selections that the
 * listeners record, shows a progress dialog and queues a Volley POST whose result goes to
 * ResponseHandler or ErrorCallback. licenseJson must be non-null before onCreate runs, because
 * onCreate calls toString on it without a check.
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
import android.util.Base64;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import f4.ViewHelper;

import app.response.ResponseHandler;

import app.ui.ApiRequest;
import app.ui.LicenseFeeAdapter;
import app.ui.NoOpClickListener2;
import app.ui.VehicleLicenseLogoutListener;
import app.ui.VehicleSectionToggleListener;
import app.ui.RenewalSpinnerListener;

import app.model.ContactDetails;
import app.model.Vehicle;

import app.database.TrafficDatabaseHelper;

import net.selbeto.tpsapplication1.databinding.VehicleLicenseRenewBinding;

import app.multiplex.RequestQueueHolder;

import app.callback.ErrorCallback;

import p6.ViewFinder;
import androidx.viewbinding.ViewBindings;

import androidx.appcompat.app.AppCompatActivity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnTouchListener so that a view passing its touches here reaches the same
 * two-finger pinch handling as touches on the activity itself.
 */
public class VehicleLicenseRenewActivity extends AppCompatActivity implements View.OnTouchListener {

    /**
     * Static state values retained across activity instances.
     */
    public static ArrayList feeItems;
    /** Fee line items as JSON. */
    public static JSONArray licenseJson;
    /**
     * Fee total before any discount. onCreate copies it, or it minus discount, into netFees for
     * display.
     */
    public static int totalFees;
    /**
     * Amount taken off totalFees. A positive value shows the gross, discount and net rows; zero
     * shows only the net row.
     */
    public static int discount;
    /**
     * Overwritten in onCreate from licensePrefs (default false). It decides whether the
     * post-office checkbox and its explanation are shown.
     */
    public static boolean isPostOfficeDelivery;
    /**
     * Appended to "sumFees_" to form the licensePrefs key that onCreate reads as the starting
     * netFees.
     */
    public static String feesKeySuffix = "";
    /**
     * Source of the owner, license and plate fields shown on the confirmation views; its id is
     * handed to the response handler of the renewal request.
     */
    public static Vehicle vehicleLicense = new Vehicle();

    public ArrayList feeList;
    public LinearLayout issueCenterLayout;
    public LinearLayout postOfficeGovLayout;
    public LinearLayout postOfficeLayout;
    public LinearLayout deliveryInfoShowLayout;
    public LinearLayout discountLayout;
    public LinearLayout allTotalLayout;
    public LinearLayout netTotalLayout;
    public ArrayAdapter centerAdapter;
    public ArrayAdapter postOfficeAdapter;
    /**
     * Result of the governorates query; onCreate reads every row into the name and id lists.
     */
    public Cursor cursor;
    public Cursor centerCursor;
    public Cursor postOfficeCursor;
    public SearchableSpinner governateSpinner;
    public SearchableSpinner issueCenterSpinner;
    public SearchableSpinner governatePostOfficeSpinner;
    public SearchableSpinner postOfficeSpinner;
    public VehicleLicenseRenewBinding binding;
    public LicenseFeeAdapter feesAdapter;
    public CheckBox conditionsAgreeCheckBox;
    public CheckBox allConditionsAgreeCheckBox;
    public CheckBox isPostOfficeCheckBox;
    public Button continueDescriptionButton;
    public Button continueTimeButton;
    public Button addEventButton;
    public TextInputEditText personNameInput;
    /** Root content view for Snackbar. */
    public View contentView;
    public TextInputEditText nationalIdInput;
    public TextInputEditText licenseNoInput;
    public TextInputEditText bloodTypeInput;
    public TextInputEditText governateInput;
    public TextInputEditText centerInput;
    public TextInputEditText govPostOfficeInput;
    /**
     * Created in onCreate as non-cancelable, so back presses and outside touches leave it up;
     * dismissProgressDialog hides it.
     */
    public ProgressDialog progressDialog;
    public TextInputEditText postOfficeInput;
    public TextView titleView;
    public TextInputEditText birthDateInput;
    public TextView descriptionView;
    public TextInputEditText expiredDateInput;
    public TextView agreementErrorView;
    public TrafficDatabaseHelper dbHelper;
    public TextView conditionsErrorView;
    public RecyclerView feesRecyclerView;
    public TextView postOfficeExplainView;
    /**
     * Read from appPrefs under "token", defaulting to an empty string when absent.
     */
    public String token;
    public TextView totalFeesPaysView;
    public String proceduresText;
    public TextView platNumView;
    public String conditionsText;
    public TextView platPlaceIssueView;
    /** Shared prefs for user/app settings. */
    public SharedPreferences appPrefs;
    public TextView platTypeView;
    /** Shared prefs for cached license data. */
    public SharedPreferences licensePrefs;
    public TextView dashView;
    /** Editor for the license prefs. */
    public SharedPreferences.Editor prefsEditor;
    /**
     * Holds the aGovernorateColumn value of each governorate row, in cursor order. It backs both
     * governorate spinners.
     */
    public ArrayList centerNames;
    public TextView allTotalFeesView;
    /**
     * Holds the codeColumn value of each governorate row, index-aligned with centerNames;
     * governateIds receives the same values.
     */
    public ArrayList governateNames;
    public TextView discountTotalFeesView;
    public ArrayList postOfficeNames;
    public TextView netTotalFeesView;
    public ArrayList postOfficeIds;
    /**
     * Pixel distance between the two pointers when the second finger went down; later moves scale
     * relative to it.
     */
    public int pinchStartDistance;
    public ArrayList centerIds;
    /**
     * textScale captured at the start of a pinch, so each move sets an absolute scale instead of
     * compounding on the previous one.
     */
    public float pinchStartTextScale;
    public ArrayList governateIds;
    public ArrayList unusedIdList;
    /** Container lists for the five wizard steps. */
    public final ArrayList stepLayouts = new ArrayList<>();
    /**
     * Five header labels, added in onCreate in the same step order as stepLayouts.
     */
    public final ArrayList stepLabels = new ArrayList<>();
    /**
     * One RelativeLayout per step. completeStep replaces its children with a done icon, and
     * updateStepEnablement toggles which of them is enabled.
     */
    public final ArrayList stepContainers = new ArrayList<>();
    /**
     * Highest step index reached by completeStep. It only grows, and clickLabel jumps only to
     * steps at or below it.
     */
    public int maxStepReached = 0;
    /**
     * Index into stepLayouts of the step now shown. completeStep hides that layout before showing
     * the next one, so it must match what is visible.
     */
    public int currentStep = 0;
    /** Selected governorate index in the license-issuance spinner. */
    public int selectedGovernate = 0;
    /** Selected issue-center index. */
    public int selectedIssueCenter = 0;
    /** Whether the user agreed to the term-and-conditions checkbox. */
    public int conditionsAgreed = 0;
    /**
     * Selection in the post-office governorate spinner; clickAction treats 0 as nothing chosen.
     */
    public int selectedGovPostOffice = 0;
    /**
     * Selection in the post-office spinner; 0 means nothing chosen and blocks a post-office
     * submission.
     */
    public int selectedPostOffice = 0;
    /** 1 = post-office delivery. */
    public int deliveryMode = 0;
    /** Whether the user agreed to the final confirmation checkbox. */
    public int allConditionsAgreed = 0;
    /**
     * Amount shown as the net total and the total to pay. It is set from prefs first and then
     * replaced by the discount branches in onCreate.
     */
    public int netFees = 0;
    public String dateText = "";
    public String timeText = "";
    public String descriptionText = "";
    public String titleText = "";
    /**
     * Added to 15 to give the title size in sp, so 1.0 yields 16. Pinching keeps it between 0.1
     * and 1024.
     */
    public float textScale = 1.0f;

    /**
     * Static accessor, so code outside the activity that holds an instance can reach the submit
     * button.
     */
    public static Button getAddEventButton(VehicleLicenseRenewActivity activity) {
        return activity.addEventButton;
    }

    /**
     * Checks isShowing first, so a call on a hidden dialog does nothing.
     */
    public static void dismissProgressDialog(VehicleLicenseRenewActivity activity) {
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    /**
     * Euclidean distance between pointers 0 and 1, with each axis difference truncated to int
     * before squaring. For pointers at (100,100) and (400,500), x is -300 and y is -400, giving
     * sqrt(250000) = 500. The event must carry at least two pointers.
     */
    public static int getPinchDistance(MotionEvent motionEvent) {
        int x = (int) (motionEvent.getX(0) - motionEvent.getX(1));
        int y = (int) (motionEvent.getY(0) - motionEvent.getY(1));
        return (int) Math.sqrt((double) ((y * y) + (x * x)));
    }

    /**
     * Entry point for the wizard buttons. bt_add_event re-checks every earlier requirement before
     * sending, in order: the conditions checkbox, then governorate and issue center, then the
     * final agreement, then with post-office delivery the post office. Each failure returns to the
     * step holding the missing input.
     */
    public void clickAction(View view) {
        switch (view.getId()) {
            case R.id.bt_add_event: {
                // completeStep(1, false) hides the current layout and shows layout 1 before the
                // checkbox gets its error, so the user sees the unchecked box.
                if (conditionsAgreed == 0) {
                    completeStep(1, false);
                    conditionsAgreeCheckBox.setError(getString(R.string.this_field_must_be_ckecken));
                    conditionsErrorView.setVisibility(View.VISIBLE);
                    return;
                }
                // Cleared once this check passes, so an error from an earlier tap does not stay
                // visible.
                conditionsErrorView.setVisibility(View.GONE);

                // Both selections must be nonzero. Each missing one is marked; when both are
                // missing, the issue-center spinner asks for focus last and ends up holding it.
                if (selectedGovernate == 0 || selectedIssueCenter == 0) {
                    completeStep(2, false);
                    if (selectedGovernate == 0) {
                        governateSpinner.setFocusable(true);
                        governateSpinner.setFocusableInTouchMode(true);
                        governateSpinner.requestFocus();
                        // The selected row comes from android.R.layout.simple_spinner_item, whose
                        // root is a TextView, so the cast holds. The red text changes only what is
                        // displayed; the stored selection stays 0.
                        TextView errorText = (TextView) governateSpinner.getSelectedView();
                        errorText.setError("");
                        errorText.setTextColor(Color.RED);//just to highlight that this is an error
                        errorText.setText(getResources().getString(R.string.this_field_is_required_chosen));//changes the selected item text to this
                    }
                    if (selectedIssueCenter == 0) {
                        issueCenterSpinner.setFocusable(true);
                        issueCenterSpinner.setFocusableInTouchMode(true);
                        issueCenterSpinner.requestFocus();
                        TextView errorText = (TextView) issueCenterSpinner.getSelectedView();
                        errorText.setError("");
                        errorText.setTextColor(Color.RED);//just to highlight that this is an error
                        errorText.setText(getResources().getString(R.string.this_field_is_required_chosen));//changes the selected item text to this
                    }
                    return;
                }
                // No step change here, so the user stays on the layout that holds the final
                // agreement checkbox.
                if (allConditionsAgreed == 0) {
                    allConditionsAgreeCheckBox.setError(getString(R.string.this_field_must_be_ckecken));
                    agreementErrorView.setVisibility(View.VISIBLE);
                    return;
                }
                agreementErrorView.setVisibility(View.GONE);
                // Post-office delivery also needs the post-office governorate and office. An
                // office list left empty by its governorate has no row to mark.
                if (deliveryMode == 1 && (selectedGovPostOffice == 0 || selectedPostOffice == 0)) {
                    completeStep(2, false);
                    // Only one spinner is marked: the post-office governorate when it is unset,
                    // otherwise the post office itself.
                    TextView errorText = (TextView) (selectedGovPostOffice == 0 ? governatePostOfficeSpinner : postOfficeSpinner).getSelectedView();
                    if (errorText != null) {
                        errorText.setError("");
                        errorText.setTextColor(Color.RED);//just to highlight that this is an error
                        errorText.setText(getResources().getString(R.string.this_field_is_required_chosen));//changes the selected item text to this
                    }
                    return;
                }

                // The request identifies the vehicle through the static vehicleLicense, not
                // through anything typed in this screen.
                String vehicleId = vehicleLicense.id;

                // Disabled before the request goes out, so further taps while it runs do nothing.
                addEventButton.setEnabled(false);

                String title = getString(R.string.registering_an_operation_vehicle_license_title);
                String message = getString(R.string.registering_an_operation_vehicle_license);
                Drawable icon = getResources().getDrawable(R.drawable.ic_hourglass);
                progressDialog.setMessage(message);
                progressDialog.setTitle(title);
                progressDialog.setIcon(icon);

                // The dialog's single button is labelled with the hide string and handled by
                // VehicleLicenseLogoutListener with selector 6.
                progressDialog.setButton(getString(R.string.hide), new VehicleLicenseLogoutListener(this, 6));
                progressDialog.show();

                String url = "https://api.traffic.example/api/renew";
                byte[] data = vehicleId.getBytes(StandardCharsets.UTF_8);
                final String encodedId = Base64.encodeToString(data, Base64.DEFAULT);
                Log.e("encodedId", encodedId);

                // POST request: a successful response goes to ResponseHandler with the vehicle id,
                // and a failure goes to ErrorCallback. The numeric arguments are passed through
                // unchanged.
                ApiRequest createLicenseRequest = new ApiRequest(this, Request.Method.POST, url, new ResponseHandler(this, vehicleId, 25), new ErrorCallback(18, this), 13);

                // Volley grows the timeout by timeout × multiplier after each failed try: 5000 ms,
                // then 15000 ms, then 45000 ms, for up to three attempts in all.
                createLicenseRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 2, 2.0f));

                // Queued on the shared queue held by RequestQueueHolder, so the request outlives
                // this click handler.
                RequestQueueHolder.getInstance(this).add(createLicenseRequest);
                Log.e("TAG", url);
                break;
            }
            // Back buttons pass isForward false. completeStep then shows the layout at the given
            // index and also puts a done icon in that index's container.
            case R.id.bt_back_date:
                completeStep(2, false);
                break;
            case R.id.bt_back_description:
                completeStep(0, false);
                break;
            case R.id.bt_back_time:
                completeStep(1, false);
                break;
            // Forward buttons pass the index of the step being left, and completeStep shows the
            // next one; bt_continue_date leads to step 4, the confirmation.
            case R.id.bt_continue_date:
                completeStep(3, true);
                break;
            case R.id.bt_continue_description:
                completeStep(1, true);
                break;
            // The step advances to layout 3 before the selections are checked. A missing selection
            // only marks its spinner on layout 2 and ends the handler.
            case R.id.bt_continue_time: {
                completeStep(2, true);
                if (selectedGovernate != 0 && selectedIssueCenter != 0) {
                    if (deliveryMode == 1) {
                        if (selectedGovPostOffice == 0) {
                            governatePostOfficeSpinner.setFocusable(true);
                            governatePostOfficeSpinner.setFocusableInTouchMode(true);
                            governatePostOfficeSpinner.requestFocus();
                            TextView errorText = (TextView) governatePostOfficeSpinner.getSelectedView();
                            errorText.setError("");
                            errorText.setTextColor(Color.RED);//just to highlight that this is an error
                            errorText.setText(getResources().getString(R.string.this_field_is_required_chosen));//changes the selected item text to this
                        }
                        // An office list left empty by its governorate has no row to mark.
                        if (selectedPostOffice == 0 && postOfficeSpinner.getSelectedView() != null) {
                            postOfficeSpinner.setFocusable(true);
                            postOfficeSpinner.setFocusableInTouchMode(true);
                            postOfficeSpinner.requestFocus();
                            TextView errorText = (TextView) postOfficeSpinner.getSelectedView();
                            errorText.setError("");
                            errorText.setTextColor(Color.RED);//just to highlight that this is an error
                            errorText.setText(getResources().getString(R.string.this_field_is_required_chosen));//changes the selected item text to this
                        }
                        return;
                    }
                    break;
                }
                if (selectedGovernate == 0) {
                    governateSpinner.setFocusable(true);
                    governateSpinner.setFocusableInTouchMode(true);
                    governateSpinner.requestFocus();
                    TextView errorText = (TextView) governateSpinner.getSelectedView();
                    errorText.setError("");
                    errorText.setTextColor(Color.RED);//just to highlight that this is an error
                    errorText.setText(getResources().getString(R.string.this_field_is_required_chosen));//changes the selected item text to this
                }
                if (selectedIssueCenter == 0) {
                    issueCenterSpinner.setFocusable(true);
                    issueCenterSpinner.setFocusableInTouchMode(true);
                    issueCenterSpinner.requestFocus();
                    TextView errorText = (TextView) issueCenterSpinner.getSelectedView();
                    errorText.setError("");
                    errorText.setTextColor(Color.RED);//just to highlight that this is an error
                    errorText.setText(getResources().getString(R.string.this_field_is_required_chosen));//changes the selected item text to this
                }
                return;
            }
            // The local titleView shadows the field of the same name; both refer to et_title.
            case R.id.bt_continue_title:
                TextView titleView = findViewById(R.id.et_title);
                String titleString = titleView.getText().toString();
                // Text that is empty after trimming blocks the first step and shows a short
                // Snackbar on contentView.
                if (titleString.trim().equals("")) {
                    Snackbar.make(contentView, "Title cannot empty", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                completeStep(0, true);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated without a parent, so the root's layout parameters apply only once
        // setContentView attaches it.
        View rootView = getLayoutInflater().inflate(R.layout.activity_vehicle_license_renew, null, false);
        // Look up the views of the binding; the first missing one is reported by its id
        int id = R.id.app_bar;
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.app_bar);
        CardView cardView = null;
        LinearLayout header = null;
        TextView title = null;
        Toolbar toolbar = null;
        // Each lookup runs only when the previous view was found, and id always names the last
        // lookup tried. If header is missing, for example, id stays R.id.header, title and toolbar
        // stay null, and the exception names header.
        if (appBar != null) {
            id = R.id.cardView1;
            cardView = (CardView) ViewBindings.findChildViewById(rootView, R.id.cardView1);
        }
        if (cardView != null) {
            id = R.id.header;
            header = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.header);
        }
        if (header != null) {
            id = R.id.title;
            title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
        }
        if (title != null) {
            id = R.id.toolbar;
            toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
        }
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Assumes the layout root is a CoordinatorLayout, as the binding constructor requires.
        CoordinatorLayout root = (CoordinatorLayout) rootView;
        this.binding = new VehicleLicenseRenewBinding(root, appBar, cardView, header, title, toolbar, 4);
        setContentView(root);
        // The framework content view serves as the Snackbar anchor for the title check.
        this.contentView = findViewById(android.R.id.content);
        setSupportActionBar((Toolbar) this.binding.toolbar);
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setIndeterminate(false);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setCanceledOnTouchOutside(false);
        // The user fields read below have their results discarded; only
        // the token is kept.
        this.appPrefs = getSharedPreferences("ALMEROR_APP_SR", MODE_PRIVATE);
        this.licensePrefs = getSharedPreferences("V_LICENSE_SR", MODE_PRIVATE);
        this.prefsEditor = this.licensePrefs.edit();
        this.appPrefs.getString("userFullName", "");
        this.appPrefs.getString("userId", "");
        this.appPrefs.getString("role_id", "");
        this.appPrefs.getString("mobile", "");
        this.token = this.appPrefs.getString("token", "");


        // A missing or empty stored text makes the title and description fall back to the built-in
        // procedure and condition strings.
        this.proceduresText = this.licensePrefs.getString("VehicleLicProceduresApp", "");
        this.conditionsText = this.licensePrefs.getString("VehicleLicConditionsApp", "");
        isPostOfficeDelivery = this.licensePrefs.getBoolean("isPostOfficeDelivery", false);

        // The order of these adds fixes step indexes 0 to 4, which stepContainers and stepLabels
        // must follow and which every step method uses.
        stepLayouts.add(findViewById(R.id.lyt_title));
        stepLayouts.add(findViewById(R.id.lyt_description));
        stepLayouts.add(findViewById(R.id.lyt_time));
        stepLayouts.add(findViewById(R.id.lyt_date));
        stepLayouts.add(findViewById(R.id.lyt_confirmation));

        stepContainers.add((RelativeLayout) findViewById(R.id.step_title));
        stepContainers.add((RelativeLayout) findViewById(R.id.step_description));
        stepContainers.add((RelativeLayout) findViewById(R.id.step_time));
        stepContainers.add((RelativeLayout) findViewById(R.id.step_date));
        stepContainers.add((RelativeLayout) findViewById(R.id.step_confirmation));
        ((RelativeLayout) this.stepContainers.get(0)).setEnabled(false);
        this.issueCenterLayout = (LinearLayout) this.findViewById(R.id.issueCenterLayout);
        this.postOfficeGovLayout = (LinearLayout) this.findViewById(R.id.postOfficeGovLayout);
        this.postOfficeLayout = (LinearLayout) this.findViewById(R.id.postOfficeLayout);
        this.allTotalLayout = (LinearLayout) this.findViewById(R.id.all_total_layout);
        this.discountLayout = (LinearLayout) this.findViewById(R.id.discount_layout);
        this.netTotalLayout = (LinearLayout) this.findViewById(R.id.net_total_layout);
        LinearLayout deliveryInfoLayout = (LinearLayout) this.findViewById(R.id.deliveryInfoLayout);
        this.deliveryInfoShowLayout = (LinearLayout) this.findViewById(R.id.deliveryInfoShowLayout);
        this.allTotalFeesView = (TextView) this.findViewById(R.id.all_total_fees_tv);
        this.discountTotalFeesView = (TextView) this.findViewById(R.id.discount_total_fees_tv);
        this.netTotalFeesView = (TextView) this.findViewById(R.id.net_total_fees_tv);

        this.postOfficeExplainView = (TextView) this.findViewById(R.id.post_office_explain_tv);

        this.dbHelper = new TrafficDatabaseHelper(this);

        this.conditionsAgreeCheckBox = (CheckBox) this.findViewById(R.id.conditions_agree_checkbox);
        this.allConditionsAgreeCheckBox = (CheckBox) this.findViewById(R.id.all_conditions_agree_checkbox);
        this.isPostOfficeCheckBox = (CheckBox) this.findViewById(R.id.isPostOfficeCB);
        this.continueDescriptionButton = (Button) this.findViewById(R.id.bt_continue_description);
        this.addEventButton = (Button) this.findViewById(R.id.bt_add_event);
        this.continueTimeButton = (Button) this.findViewById(R.id.bt_continue_time);
        this.feesRecyclerView = (RecyclerView) findViewById(R.id.fees_lv);

        stepLabels.add((TextView) findViewById(R.id.tv_step_title));
        stepLabels.add((TextView) findViewById(R.id.tv_step_description));
        stepLabels.add((TextView) findViewById(R.id.tv_step_time));
        stepLabels.add((TextView) findViewById(R.id.tv_step_date));
        stepLabels.add((TextView) findViewById(R.id.tv_step_confirmation));

        // Replaced on each onCreate, so a new activity instance starts with an empty fee list
        // rather than the items of an earlier instance.
        feeItems = new ArrayList<>();
        this.centerNames = new ArrayList<>();
        this.governateNames = new ArrayList<>();
        this.postOfficeNames = new ArrayList<>();
        this.postOfficeIds = new ArrayList<>();
        this.centerIds = new ArrayList<>();
        this.governateIds = new ArrayList<>();
        this.feeList = new ArrayList<>();
        this.unusedIdList = new ArrayList<>();

        this.titleView = (TextView) this.findViewById(R.id.et_title);
        this.descriptionView = (TextView) this.findViewById(R.id.et_description);
        this.platNumView = (TextView) this.findViewById(R.id.plat_num_tv1);
        this.platPlaceIssueView = (TextView) this.findViewById(R.id.plat_place_issue_tv);
        this.platTypeView = (TextView) this.findViewById(R.id.plat_type_tv);
        TextView totalView = (TextView) this.findViewById(R.id.total_tv);
        this.dashView = (TextView) this.findViewById(R.id.dash_tv1);
        this.personNameInput = (TextInputEditText) this.findViewById(R.id.person_name_tv);
        this.birthDateInput = (TextInputEditText) this.findViewById(R.id.birth_date_tv);
        this.bloodTypeInput = (TextInputEditText) this.findViewById(R.id.blood_type_tv);
        this.nationalIdInput = (TextInputEditText) this.findViewById(R.id.national_id_tv);
        this.totalFeesPaysView = (TextView) this.findViewById(R.id.total_fees_pays_tv);
        this.licenseNoInput = (TextInputEditText) this.findViewById(R.id.license_no_tv);
        this.expiredDateInput = (TextInputEditText) this.findViewById(R.id.expired_date_tv);
        this.governateSpinner = (SearchableSpinner) this.findViewById(R.id.governate_sp);
        governateSpinner.setTitle(getString(R.string.gover));
        this.issueCenterSpinner = (SearchableSpinner) this.findViewById(R.id.issue_center_sp);
        issueCenterSpinner.setTitle(getString(R.string.issued_center));
        this.governateInput = (TextInputEditText) this.findViewById(R.id.governate_tv);
        this.centerInput = (TextInputEditText) this.findViewById(R.id.center_tv);
        this.governatePostOfficeSpinner = (SearchableSpinner) this.findViewById(R.id.governate_post_office_sp);
        governatePostOfficeSpinner.setTitle(getString(R.string.gover));
        this.postOfficeSpinner = (SearchableSpinner) this.findViewById(R.id.post_office_sp);
        postOfficeSpinner.setTitle(getString(R.string.post_office));

        this.govPostOfficeInput = (TextInputEditText) this.findViewById(R.id.gov_post_office_tv);
        this.postOfficeInput = (TextInputEditText) this.findViewById(R.id.post_office_tv);

        this.conditionsErrorView = (TextView) this.findViewById(R.id.conditions_error_tv);
        this.agreementErrorView = (TextView) this.findViewById(R.id.agreement_error_tv);

        this.titleView.setTextSize(this.textScale + 15.0f);
        this.titleView.setText(!"".equals(this.proceduresText) ? this.proceduresText : getString(R.string.procedures_for_renew_drive_license));
        this.descriptionView.setText(!"".equals(this.conditionsText) ? this.conditionsText : getString(R.string.conditions_for_renew_drive_license));
        // All step layouts start hidden, and then only step 0 is shown, so currentStep 0 matches
        // the screen.
        Iterator it = this.stepLayouts.iterator();
        while (it.hasNext()) {
            ((View) it.next()).setVisibility(View.GONE);
        }
        ((View) this.stepLayouts.get(0)).setVisibility(View.VISIBLE);

        // INVISIBLE keeps the space these two buttons take while hiding them.
        this.continueTimeButton.setVisibility(View.INVISIBLE);
        this.addEventButton.setVisibility(View.INVISIBLE);
        // Keeps the keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);


        // moveToFirst before the do-while makes the loop read row 0. The count check skips the
        // loop for an empty or null cursor, leaving the spinners with no rows.
        this.cursor = this.dbHelper.getGovernorates();
        if (this.cursor != null && this.cursor.getCount() > 0) {
            this.cursor.moveToFirst();
            do {
                String name = this.cursor.getString(this.cursor.getColumnIndex(this.dbHelper.codeColumn));
                String center = this.cursor.getString(this.cursor.getColumnIndex(this.dbHelper.aGovernorateColumn));

                this.governateNames.add(name);
                this.centerNames.add(center);
                this.governateIds.add(name);
                this.centerIds.add(center);
            } while (this.cursor.moveToNext());
        }
        // Two adapters over the same centerNames list, so both governorate spinners show identical
        // rows.
        ArrayAdapter governateAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, this.centerNames);
        this.governateSpinner.setAdapter(governateAdapter);
        ArrayAdapter postOfficeGovAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, this.centerNames);
        this.governatePostOfficeSpinner.setAdapter(postOfficeGovAdapter);

        // Starting netFees from prefs. The discount branches below replace it for any discount of
        // zero or more; only a negative discount leaves this value in place.
        this.netFees = this.licensePrefs.getInt("sumFees_" + feesKeySuffix, 0);

        String licenseInfoJson = licenseJson.toString();
        Log.e("liceInfo", licenseJson.toString());
        Log.e("isPostOfficeDelivery", "" + isPostOfficeDelivery);
        if (!"null".equals(licenseInfoJson)) {
            try {
                // The string form is parsed into a new JSONArray, and each entry becomes a
                // ContactDetails built from charge number, name, amount and status.
                JSONArray feesData = new JSONArray(licenseInfoJson);
                int n = 0;
                while (n < feesData.length()) {
                    // optJSONObject returns null for entries that are not objects, and those
                    // entries are skipped.
                    JSONObject jsonObj = feesData.optJSONObject(n);
                    if (jsonObj != null) {
                        // getString throws JSONException when a key is absent. That exception is
                        // rethrown as a RuntimeException, which ends onCreate.
                        feeItems.add(n, new ContactDetails(jsonObj.getString("tfldChargeNo"), jsonObj.getString("tfldChargeName"), jsonObj.getString("tfldCharge_Amount"), jsonObj.getString("tfldStatus")));
                    }
                    n++;
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            // The adapter receives the same feeItems list that was just filled, shown in a
            // vertical linear layout.
            this.feesAdapter = new LicenseFeeAdapter(this, feeItems, 0);
            this.feesRecyclerView.setLayoutManager(new LinearLayoutManager(this));

            this.feesRecyclerView.setAdapter(this.feesAdapter);
        }


        // Without post-office delivery, the delivery summary is hidden as well as the checkbox and
        // its explanation.
        if (isPostOfficeDelivery) {
            this.isPostOfficeCheckBox.setVisibility(View.VISIBLE);
            this.postOfficeExplainView.setVisibility(View.VISIBLE);
        } else {
            this.isPostOfficeCheckBox.setVisibility(View.GONE);
            this.deliveryInfoShowLayout.setVisibility(View.GONE);
            this.postOfficeExplainView.setVisibility(View.GONE);
        }

        // With totalFees 5000 and discount 500, netFees becomes 4500, and the three rows read
        // "5000.0", "500.0" and "4500.0" because of the casts to double.
        if (discount > 0) {
            this.netFees = totalFees - discount;
            this.discountLayout.setVisibility(View.VISIBLE);
            this.allTotalLayout.setVisibility(View.VISIBLE);
            this.netTotalLayout.setVisibility(View.VISIBLE);
            this.allTotalFeesView.setText("" + (double) totalFees);
            this.discountTotalFeesView.setText("" + (double) discount);
            this.netTotalFeesView.setText((double) this.netFees + "");

        } else if (discount == 0) {
            this.netFees = totalFees;
            this.discountLayout.setVisibility(View.GONE);
            this.allTotalLayout.setVisibility(View.GONE);
            this.netTotalLayout.setVisibility(View.VISIBLE);
            this.netTotalFeesView.setText((double) this.netFees + "");

        }

        // The person field holds two lines: the owner name, then the Latin owner name. The pay
        // total shows netFees as an integer followed by a currency label.
        if (vehicleLicense != null) {
            this.personNameInput.setText(vehicleLicense.ownerName + "\n" + vehicleLicense.ownerLatinName);
            this.nationalIdInput.setText(vehicleLicense.citizenNo);
            this.birthDateInput.setText(vehicleLicense.birthDate);
            this.bloodTypeInput.setText(null);
            this.licenseNoInput.setText(vehicleLicense.licenseNo);
            this.expiredDateInput.setText(vehicleLicense.licenseExpiryDate);
            this.totalFeesPaysView.setText(this.netFees + " ريال ");
        }

        this.platTypeView.setText(vehicleLicense.platTypeName);
        // When the plate type is any of these six listed names, the full plate number is shown
        // together with the separate issue-place code.
        if ("خصوصي".equals(vehicleLicense.platTypeName) || "اجرة".equals(vehicleLicense.platTypeName) || "أجرة".equals(vehicleLicense.platTypeName) || "أجره".equals(vehicleLicense.platTypeName) || "اجره".equals(vehicleLicense.platTypeName) || "نقل".equals(vehicleLicense.platTypeName)) {
            this.platNumView.setText(vehicleLicense.platNo);
            this.dashView.setVisibility(View.VISIBLE);
            this.platPlaceIssueView.setVisibility(View.VISIBLE);
            this.platPlaceIssueView.setText(vehicleLicense.platIssuePlaceCode);
        } else if (vehicleLicense.platNo.contains("-")) {
            try {
                String[] arr = vehicleLicense.platNo.split("-");
                if (arr.length > 1) {
                    this.platNumView.setText(arr[0]);
                    this.dashView.setVisibility(View.VISIBLE);
                    this.platPlaceIssueView.setVisibility(View.VISIBLE);
                    this.platPlaceIssueView.setText(arr[1]);
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        } else {
            // A plate without a dash is shown whole, with the dash and place views made invisible.
            this.platNumView.setText(vehicleLicense.platNo);
            this.dashView.setVisibility(View.INVISIBLE);
            this.platPlaceIssueView.setVisibility(View.INVISIBLE);
        }

        // Each listener gets this activity and a distinct index, which tells the checkboxes and
        // the four spinners apart.
        this.conditionsAgreeCheckBox.setOnCheckedChangeListener(new VehicleSectionToggleListener(this, 0));
        this.allConditionsAgreeCheckBox.setOnCheckedChangeListener(new VehicleSectionToggleListener(this, 1));
        this.isPostOfficeCheckBox.setOnCheckedChangeListener(new VehicleSectionToggleListener(this, 2));
        governateSpinner.setOnItemSelectedListener(new RenewalSpinnerListener(this, 0));
        issueCenterSpinner.setOnItemSelectedListener(new RenewalSpinnerListener(this, 1));
        governatePostOfficeSpinner.setOnItemSelectedListener(new RenewalSpinnerListener(this, 2));
        postOfficeSpinner.setOnItemSelectedListener(new RenewalSpinnerListener(this, 3));


        // The time and date labels get NoOpClickListener2 as their click handler.
        TextView textView = (TextView) findViewById(R.id.tv_time);
        textView.setOnClickListener(new NoOpClickListener2());

        TextView textViewDate = (TextView) findViewById(R.id.tv_date);
        textViewDate.setOnClickListener(new NoOpClickListener2());
    }

    /**
     * Used by clickLabel, where the step being left can be any of the five, so every layout is
     * hidden.
     */
    public final void hideAllSteps() {
        Iterator it = this.stepLayouts.iterator();
        while (it.hasNext()) {
            ViewFinder.hide((View) it.next());
        }
    }

    /**
     * Marks stepIndex done: hides the layout shown now and replaces stepIndex's container contents
     * with a done icon.
     * Forward moves to stepIndex + 1, backward shows stepIndex again. maxStepReached only grows,
     * which limits how far the header labels can jump. Forward from index 4 would read index 5 and
     * go out of bounds, so callers only move forward from steps 0 to 3.
     */
    public final void completeStep(int stepIndex, boolean isForward) {
        // The step shown now is the one being left, whichever the direction.
        ViewFinder.hide((View) this.stepLayouts.get(this.currentStep));
        // The container named by stepIndex gets the done icon whichever the direction, so going
        // back also marks the step returned to.
        RelativeLayout container = (RelativeLayout) this.stepContainers.get(stepIndex);
        container.removeAllViews();
        ImageButton doneIcon = new ImageButton(this);
        doneIcon.setImageResource(R.drawable.ic_done);
        // The ripple helper is applied only on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ViewHelper.applyRipple(doneIcon);
        }
        doneIcon.setBackgroundColor(Color.TRANSPARENT);
        container.addView(doneIcon);
        updateStepEnablement(stepIndex, isForward);
        // completeStep(2, true) shows layout 3 and raises maxStepReached to at least 3;
        // completeStep(1, false) shows layout 1 and leaves maxStepReached unchanged.
        int nextStep = isForward ? stepIndex + 1 : stepIndex;
        this.currentStep = nextStep;
        this.maxStepReached = nextStep > this.maxStepReached ? nextStep : this.maxStepReached;
        ViewFinder.show((View) this.stepLayouts.get(nextStep));
    }

    /**
     * The effective index is stepIndex, plus 1 when moving forward; its container is disabled and
     * the other four are enabled. For example, (3, true) gives 4, which disables only the
     * confirmation container. Indexes outside 0 to 4 change nothing.
     */
    public final void updateStepEnablement(int stepIndex, boolean isForward) {
        if (isForward) {
            stepIndex++;
        }
        switch (stepIndex) {
            case 0: {
                ((RelativeLayout) this.stepContainers.get(0)).setEnabled(false);
                ((RelativeLayout) this.stepContainers.get(1)).setEnabled(true);
                ((RelativeLayout) this.stepContainers.get(2)).setEnabled(true);
                ((RelativeLayout) this.stepContainers.get(3)).setEnabled(true);
                break;
            }
            case 1: {
                ((RelativeLayout) this.stepContainers.get(0)).setEnabled(true);
                ((RelativeLayout) this.stepContainers.get(1)).setEnabled(false);
                ((RelativeLayout) this.stepContainers.get(2)).setEnabled(true);
                ((RelativeLayout) this.stepContainers.get(3)).setEnabled(true);
                break;
            }
            case 2: {
                ((RelativeLayout) this.stepContainers.get(0)).setEnabled(true);
                ((RelativeLayout) this.stepContainers.get(1)).setEnabled(true);
                ((RelativeLayout) this.stepContainers.get(2)).setEnabled(false);
                ((RelativeLayout) this.stepContainers.get(3)).setEnabled(true);
                break;
            }
            case 3: {
                ((RelativeLayout) this.stepContainers.get(0)).setEnabled(true);
                ((RelativeLayout) this.stepContainers.get(1)).setEnabled(true);
                ((RelativeLayout) this.stepContainers.get(2)).setEnabled(true);
                ((RelativeLayout) this.stepContainers.get(3)).setEnabled(false);
                break;
            }
            case 4: {
                ((RelativeLayout) this.stepContainers.get(0)).setEnabled(true);
                ((RelativeLayout) this.stepContainers.get(1)).setEnabled(true);
                ((RelativeLayout) this.stepContainers.get(2)).setEnabled(true);
                ((RelativeLayout) this.stepContainers.get(3)).setEnabled(true);
                ((RelativeLayout) this.stepContainers.get(4)).setEnabled(false);
                return;
            }
            default:
                return;
        }
        ((RelativeLayout) this.stepContainers.get(4)).setEnabled(true);
    }

    /**
     * Header labels jump straight to a step without adding a done icon or changing maxStepReached.
     * A jump happens only when that step was reached before and is not the current one;
     * maxStepReached never drops below 0, so the title label is blocked only while it is current.
     */
    public void clickLabel(View view) {

        switch (view.getId()) {
            case R.id.tv_label_title:
                if (this.maxStepReached < 0 || this.currentStep == 0) {
                    break;
                }
                this.currentStep = 0;
                hideAllSteps();
                updateStepEnablement(0, false);
                ViewFinder.show((View) this.stepLayouts.get(0));
                break;
            case R.id.tv_label_description:
                if (this.maxStepReached < 1 || this.currentStep == 1) {
                    break;
                }
                this.currentStep = 1;
                hideAllSteps();
                updateStepEnablement(this.currentStep, false);
                ViewFinder.show((View) this.stepLayouts.get(1));
                break;
            case R.id.tv_label_time:
                if (this.maxStepReached < 2 || this.currentStep == 2) {
                    break;
                }
                this.currentStep = 2;
                hideAllSteps();
                updateStepEnablement(this.currentStep, false);
                ViewFinder.show((View) this.stepLayouts.get(2));
                break;
            case R.id.tv_label_date:
                if (this.maxStepReached < 3 || this.currentStep == 3) {
                    break;
                }
                this.currentStep = 3;
                hideAllSteps();
                updateStepEnablement(this.currentStep, false);
                ViewFinder.show((View) this.stepLayouts.get(3));
                break;
            case R.id.tv_label_confirmation:
                if (this.maxStepReached < 4 || this.currentStep == 4) {
                    break;
                }
                this.currentStep = 4;
                hideAllSteps();
                updateStepEnablement(this.currentStep, false);
                ViewFinder.show((View) this.stepLayouts.get(4));
                break;
        }


    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_setting, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the activity, and any other item shows its title in a toast; both cases
        // still pass to the superclass.
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        } else {
            Toast.makeText(getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Hands the touch to onTouchEvent so the pinch logic lives in one place.
        return onTouchEvent(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        Log.e("onTouchEvent", "true");
        // Only events with exactly two pointers change the scale; every event is consumed, because
        // both paths return true.
        if (motionEvent.getPointerCount() == 2) {

            int rawAction = motionEvent.getAction();
            // Masking with ACTION_MASK drops the pointer-index bits so the action compares against
            // the plain action code.
            int action = rawAction & MotionEvent.ACTION_MASK;

            int newPinchDistance = getPinchDistance(motionEvent);
            // ACTION_POINTER_DOWN (a second pointer going down) captures the baseline distance and
            // scale so later moves scale relative to where the pinch began, not to the previous
            // event.
            if (action == MotionEvent.ACTION_POINTER_DOWN) {// second pointer down
                this.pinchStartDistance = newPinchDistance;
                this.pinchStartTextScale = this.textScale;
            } else {
                // The scale is the start scale times 2 raised to (distance change / 200). Starting
                // at 1.0 with a distance of 300, a distance of 500 gives 2^1 = 2.0 and a 17 sp
                // title, while 200 gives 2^-0.5 ≈ 0.71. The result is clamped to 0.1..1024.
                this.textScale = Math.min(1024.0f, Math.max(0.1f, this.pinchStartTextScale * ((float) Math.pow(2.0d, (double) (((float) (newPinchDistance - this.pinchStartDistance)) / 200.0f)))));
                this.titleView.setTextSize(this.textScale + 15.0f);

            }
            return true;
        }
        return true;
    }
}
