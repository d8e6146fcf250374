/*
 * Shows the traffic violations for one vehicle plate. onCreate reads the plate number, issue
 * place, plate type and a violations JSON string from the launching intent. It draws a plate badge
 * styled by the plate type, then walks every violation's detail rows to collect serials and add up
 * amounts and discounts. populateViolations then fills the RecyclerView and the total, discount
 * and to-pay texts, or shows a dialog when no violation has detail rows. The parsed serials,
 * totals and current item are held in public static fields that outlive the activity instance, so
 * onCreate resets them before parsing and onBackPressed zeroes the totals, including the shared
 * ViolationTotals.totalAmount.
 */
package net.selbeto.tpsapplication1;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ButtonClickListener;

import androidx.appcompat.app.AppCompatActivity;
import app.database.TrafficDatabaseHelper;
import app.ui.CommonUtils;
import app.ui.ConfirmDismissListener;
import app.ui.ViolationListAdapter;
import app.ui.ViolationTotals;

import net.selbeto.tpsapplication1.databinding.ActivityViolationsShowBinding;

import androidx.viewbinding.ViewBindings;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Objects;

import model.ViolationItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViolationsShowActivity extends AppCompatActivity {
    /**
     * Raw JSON text from the violation extra; onCreate expects an object whose violation key holds
     * the array of violations, each with a violationdocumentdetails array.
     */
    public String violation = "";
    // Declare Variables
    public static int[] violationIds;
    /**
     * Shared item whose documentId and serial are overwritten while parsing, so after onCreate it
     * holds the last violation's documentId and the last detail serial read.
     */
    public static ViolationItem violationItem;
    public static JSONObject violationSerialsJsObj;
    /**
     * Gets one object with a serial key per detail row, in the same order as violationIds.
     */
    public static JSONArray violationSerialsJsAry;
    /**
     * Serial strings in the same order, with violationSerialCount tracking the list size.
     */
    public static ArrayList violationSerlList;
    public static int violationSerialCount;
    public static TextView totalTxt, totalToPayTxt, discountTxt;
    /**
     * One ViolationItem per detail row, carrying the parent documentId and the row's serial.
     */
    public static ArrayList violationsData;
    /**
     * Sums of detail amounts and discounts; each double is added through an int compound
     * assignment, so the running sum is truncated to a whole number after every row.
     */
    public static int tempVTotalAmt;
    public static int tempTotDiscount;
    public TrafficDatabaseHelper vDatabaseHelper;

    public SharedPreferences sp;
    /**
     * Filled from intent extras; they stay empty strings when there are no extras, and become null
     * when extras exist but lack a key.
     */
    public String platNum = "", platIssuePlace = "", platType = "";

    public Button btnPay;
    public TextView platNumTv, dashTv, yemenLabel, yemenUniquePlatNumTv, yemenUniquePlatTv;
    public TextView platGovCodeTv, platMotorNumTv, platMotorAlthTv;
    public TextView platMaerethAlthCodeTv;
    public TextView platTypeTv;
    public LinearLayout platMotorLayout, yemenUniquePlatLayout;
    public LinearLayout platMaerethLayout;
    public LinearLayout platHeaderLayout, platBorderLayout, platLayout;
    public LinearLayout platGovLayout, platGovCodeLayout;


    /**
     * One Boolean per violation, true when it has at least one detail row; populateViolations
     * reads it and then clears it.
     */
    public ArrayList vFlagArray;

    public RecyclerView mRecyclerView;

    public ActivityViolationsShowBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent so the CoordinatorLayout root can be handed to the binding and
        // set as the content view.
        View root = getLayoutInflater().inflate(R.layout.activity_violtions_show, null, false);
        ImageView backIcon = (ImageView) ViewBindings.findChildViewById(root, R.id.back_icon);
        CardView cardView = (CardView) ViewBindings.findChildViewById(root, R.id.cardView1);
        LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(root, R.id.header);
        ImageView pageIcon = (ImageView) ViewBindings.findChildViewById(root, R.id.page_icon);
        TextView title = (TextView) ViewBindings.findChildViewById(root, R.id.title);
        // Only the title and toolbar are required: a missing one stops creation with a
        // NullPointerException naming the resource, while the other child views are passed to the
        // binding even if null.
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.title)));
        }
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.toolbar)));
        }
        binding = new ActivityViolationsShowBinding((CoordinatorLayout) root, backIcon, cardView, header, pageIcon, title,
                toolbar, 4);
        setContentView(binding.getRoot());

        // The bound toolbar serves as the action bar.
        setSupportActionBar((Toolbar) binding.toolbar);
        // Initialize database helper
        vDatabaseHelper = new TrafficDatabaseHelper(this);

        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        // These lookups run after setContentView, since findViewById searches the content view set
        // above and would return null before it.
        btnPay = findViewById(R.id.pay_btn);
        totalTxt = findViewById(R.id.total_tv);
        totalToPayTxt = findViewById(R.id.total_pay_tv1);
        discountTxt = findViewById(R.id.total_discount_tv);
        // Rebuilt on every onCreate so flag index i matches violation i of the array parsed below.
        vFlagArray = new ArrayList();


        // Both are static, so they are reset here; violationSerialCount is used as the insert
        // index into the list and must start at zero along with it.
        violationSerlList = new ArrayList();
        violationSerialCount = 0;


        platLayout = findViewById(R.id.plat_layout);
        platBorderLayout = findViewById(R.id.plat_border_layout);
        platGovLayout = findViewById(R.id.plat_gov_layout);
        platGovCodeLayout = findViewById(R.id.plat_gov_code_layout);
        platHeaderLayout = findViewById(R.id.plat_header_layout);
        platMotorLayout = findViewById(R.id.plat_motor_layout);
        yemenLabel = findViewById(R.id.yemen_label_layout);
        dashTv = findViewById(R.id.dash_tv);
        platNumTv = findViewById(R.id.plat_num_tv);

        platMotorNumTv = findViewById(R.id.plat_motor_num_tv);
        platGovCodeTv = findViewById(R.id.plat_gov_code_tv);
        platMaerethAlthCodeTv = findViewById(R.id.plat_maereth_code_tv);
        platMaerethLayout = findViewById(R.id.plat_maereth_layout);
        platMotorAlthTv = findViewById(R.id.plat_motor_alth_code_tv);


        yemenUniquePlatNumTv = findViewById(R.id.yemen_unique_plat_num_tv);
        yemenUniquePlatLayout = findViewById(R.id.yemen_unique_plat_layout);
        yemenUniquePlatTv = findViewById(R.id.yemen_unique_plat_tv);

        LinearLayout uaePlatLayout = findViewById(R.id.gl_plat_layout);
        LinearLayout bahreenPlatBorderLayout = findViewById(R.id.bahreen_plat_border_layout);
        TextView bahreenPlatNumTv = findViewById(R.id.bahreen_plat_num_tv);

        LinearLayout qaterPlatBorderLayout = findViewById(R.id.qater_plat_border_layout);
        TextView qaterPlatNumTv = findViewById(R.id.qater_plat_num_tv);

        LinearLayout ueaPlatBorderLayout = findViewById(R.id.uea_plat_border_layout);
        TextView ueaPlatNumTv = findViewById(R.id.uea_plat_num_tv);
        TextView ueaPlatAltTv = findViewById(R.id.uae_plat_alt_tv);

        LinearLayout omanPlatBorderLayout = findViewById(R.id.oman_plat_border_layout);
        TextView omanPlatNumTv = findViewById(R.id.oman_plat_num_tv);
        TextView omanPlatAltTv = findViewById(R.id.oman_plat_alth_tv);

        LinearLayout kuwitPlatBorderLayout = findViewById(R.id.kuwit_plat_border_layout);
        TextView kuwitPlatNumTv = findViewById(R.id.kuwit_plat_num_tv);
        TextView kuwitPlatAltTv = findViewById(R.id.kuwit_plat_alth_tv);

        LinearLayout ksaPlatLatLayout = findViewById(R.id.ksa_plat_layout);
        TextView ksaPlatAltTv = findViewById(R.id.ksa_plat_alth_tv);
        TextView ksaPlatNumTv = findViewById(R.id.ksa_plat_num_tv);

        platTypeTv = findViewById(R.id.plat_type_tv);

        mRecyclerView = findViewById(R.id.violation_rv);


        /**
         * Create a new SharedPreferences object.
         * ALMEROR_APP_SR : SharedPreference save user data
         */
        sp = getSharedPreferences("ALMEROR_APP_SR", MODE_PRIVATE);
        /**
         * Get data from SharedPreferences if exists or set empty value.
         */
        String vCarOwnerFullName = sp.getString("userFullName", "");
        String vCarOwnerUserId = sp.getString("userId", "");
        String vCarOwnerToken = sp.getString("token", "");

        // A fresh shared item per screen; its fields are overwritten during parsing.
        violationItem = new ViolationItem();


        violationsData = new ArrayList(); // Create violations array list

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Keys absent from the extras give null; a null platType matches none of the branches
            // below, because each test calls equals on the literal.
            violation = extras.getString("violation");
            platNum = extras.getString("platNo");
            platIssuePlace = extras.getString("platIssuePlace");
            platType = extras.getString("platType");
            extras.getString("platCountry");
        }


        // Default plate text; most branches set it again, and the 11 branch keeps this value.
        platNumTv.setText(platNum);


        // Chooses the plate style from platType, accepted either as a numeric code or as any of
        // the Arabic text values listed in each test. The first matching branch sets the plate
        // background, the border drawable, the type caption and which sub-layouts are visible.
        // Unmatched values leave the layout as inflated.
        if ("1".equals(platType) || "خصوصي".equals(platType)) {
            // BLUE
            platBorderLayout.setVisibility(View.VISIBLE);
            platMotorLayout.setVisibility(View.GONE);
            CommonUtils.setShowLayoutBackground(this, R.drawable.blue, platLayout);
            CommonUtils.setShowLayoutBackground(this, R.drawable.transparent_head, platHeaderLayout);
            platTypeTv.setText(getString(R.string.khasosi));
            platGovCodeLayout.setVisibility(View.VISIBLE);
            yemenUniquePlatLayout.setVisibility(View.GONE);
            platGovLayout.setVisibility(View.VISIBLE);
            yemenLabel.setVisibility(View.VISIBLE);
            dashTv.setVisibility(View.VISIBLE);
            platNumTv.setText(platNum);
            // Blue style: the issue place goes into the plat_gov_code box next to the number.
            platGovCodeTv.setText(platIssuePlace);
            CommonUtils.setShowLayoutBackground(this, R.drawable.plat, platBorderLayout);


        } else if ("66".equals(platType) || "معارض".equals(platType)) {
            // WHITE
            platBorderLayout.setVisibility(View.VISIBLE);
            // The 66 style hides the gov boxes and shows the maereth box, which receives the part
            // of the plate number after the dash instead of the issue place.
            platMotorLayout.setVisibility(View.GONE);
            CommonUtils.setShowLayoutBackground(this, R.drawable.white, platLayout);
            CommonUtils.setShowLayoutBackground(this, R.drawable.transparent_head, platHeaderLayout);
            platTypeTv.setText(getString(R.string.yemenEn));
            platGovCodeLayout.setVisibility(View.GONE);
            platMaerethLayout.setVisibility(View.VISIBLE);
            yemenUniquePlatLayout.setVisibility(View.GONE);
            platGovLayout.setVisibility(View.GONE);
            yemenLabel.setVisibility(View.VISIBLE);
            dashTv.setVisibility(View.VISIBLE);

            // Plate number and code are separated by a dash
            String[] parts = platNum.split("-");

            // Without a dash parts has length 1 and the code box stays empty.
            platNumTv.setText(parts[0]);
            // For 1234-56 the plate shows 1234 and the code box shows 56; with two dashes, as in
            // 12-34-56, only 12 and 34 are shown and the rest is dropped.
            platMaerethAlthCodeTv.setText(parts.length > 1 ? parts[1] : "");
            CommonUtils.setShowLayoutBackground(this, R.drawable.plat, platBorderLayout);



        } else if ("2".equals(platType) || "اجرة".equals(platType)||"أجرة".equals(platType)||"اجره".equals(platType)||"أجره".equals(platType)) {
            // YELLOW
            platBorderLayout.setVisibility(View.VISIBLE);
            // Same fields as the blue style, on the yellow background with its own caption.
            platMotorLayout.setVisibility(View.GONE);
            CommonUtils.setShowLayoutBackground(this, R.drawable.yellow, platLayout);
            CommonUtils.setShowLayoutBackground(this, R.drawable.transparent_head, platHeaderLayout);
            platTypeTv.setText(getString(R.string.ajrah));
            platGovCodeLayout.setVisibility(View.VISIBLE);
            yemenUniquePlatLayout.setVisibility(View.GONE);
            platGovLayout.setVisibility(View.VISIBLE);
            yemenLabel.setVisibility(View.VISIBLE);
            dashTv.setVisibility(View.VISIBLE);
            platNumTv.setText(platNum);
            platGovCodeTv.setText(platIssuePlace);
            CommonUtils.setShowLayoutBackground(this, R.drawable.plat, platBorderLayout);

        } else if ("3".equals(platType) || "نقل".equals(platType)) {
            // red
            platBorderLayout.setVisibility(View.VISIBLE);
            // Same fields as the blue style, on the red background.
            platMotorLayout.setVisibility(View.GONE);
            CommonUtils.setShowLayoutBackground(this, R.drawable.red, platLayout);
            CommonUtils.setShowLayoutBackground(this, R.drawable.transparent_head, platHeaderLayout);
            CommonUtils.setShowLayoutBackground(this, R.drawable.plat, platBorderLayout);
            platGovLayout.setVisibility(View.VISIBLE);
            platTypeTv.setText(getString(R.string.naqel));
            platGovCodeLayout.setVisibility(View.VISIBLE);
            yemenUniquePlatLayout.setVisibility(View.GONE);
            yemenLabel.setVisibility(View.VISIBLE);
            dashTv.setVisibility(View.VISIBLE);
            platNumTv.setText(platNum);
            platGovCodeTv.setText(platIssuePlace);


        } else if ("4".equals(platType) || "حكومي".equals(platType)) {
            // The 4 style shows only the plate number: the gov layout is hidden and the issue
            // place is not displayed.
            platBorderLayout.setVisibility(View.VISIBLE);
            platMotorLayout.setVisibility(View.GONE);
            CommonUtils.setShowLayoutBackground(this, R.drawable.green, platLayout);
            CommonUtils.setShowLayoutBackground(this, R.drawable.transparent_head, platHeaderLayout);
            CommonUtils.setShowLayoutBackground(this, R.drawable.plat1, platBorderLayout);
            platGovLayout.setVisibility(View.GONE);
            yemenUniquePlatLayout.setVisibility(View.GONE);
            platTypeTv.setText(getString(R.string.hakumi));
            yemenLabel.setVisibility(View.VISIBLE);
            dashTv.setVisibility(View.VISIBLE);
            platNumTv.setText(platNum);


        } else if ("5".equals(platType) || "هيئة سياسية".equals(platType)) {
            // The 5, 7, 8, 12 and 13 styles share one form: gov boxes hidden, the yemenUnique side
            // box shown with a style-specific label and corner drawable, and the issue place
            // written into that box instead of the gov code.
            platBorderLayout.setVisibility(View.VISIBLE);
            platMotorLayout.setVisibility(View.GONE);
            CommonUtils.setShowLayoutBackground(this, R.drawable.white, platLayout);
            CommonUtils.setShowLayoutBackground(this, R.drawable.transparent_head, platHeaderLayout);
            CommonUtils.setShowLayoutBackground(this, R.drawable.plat2, platBorderLayout);
            platGovLayout.setVisibility(View.GONE);
            platGovCodeLayout.setVisibility(View.GONE);
            yemenUniquePlatLayout.setVisibility(View.VISIBLE);
            CommonUtils.setShowLayoutBackground(this, R.drawable.red_left_corner, yemenUniquePlatLayout);
            yemenUniquePlatTv.setText(getResources().getString(R.string.da));
            yemenUniquePlatNumTv.setVisibility(View.VISIBLE);
            platTypeTv.setText(getString(R.string.yemenEn));
            yemenLabel.setVisibility(View.VISIBLE);
            dashTv.setVisibility(View.VISIBLE);
            platNumTv.setText(platNum);
            yemenUniquePlatNumTv.setText(platIssuePlace);

        } else if ("6".equals(platType) || "ادخال جمركي".equals(platType)) {
            //white
            platBorderLayout.setVisibility(View.VISIBLE);
            // The 6 style puts the raw platType value into the caption, so the caption shows
            // whichever code or text matched.
            platMotorLayout.setVisibility(View.GONE);
            CommonUtils.setShowLayoutBackground(this, R.drawable.white, platLayout);
            CommonUtils.setShowLayoutBackground(this, R.drawable.transparent_head, platHeaderLayout);
            CommonUtils.setShowLayoutBackground(this, R.drawable.plat1, platBorderLayout);
            platGovLayout.setVisibility(View.GONE);
            yemenLabel.setVisibility(View.VISIBLE);
            yemenUniquePlatLayout.setVisibility(View.GONE);
            dashTv.setVisibility(View.VISIBLE);
            platTypeTv.setText(platType);
            platNumTv.setText(platNum);


        } else if ("7".equals(platType) || "امم متحدة".equals(platType)) {
            platBorderLayout.setVisibility(View.VISIBLE);
            platMotorLayout.setVisibility(View.GONE);
            CommonUtils.setShowLayoutBackground(this, R.drawable.white, platLayout);
            CommonUtils.setShowLayoutBackground(this, R.drawable.transparent_head, platHeaderLayout);
            CommonUtils.setShowLayoutBackground(this, R.drawable.plat2, platBorderLayout);
            platGovLayout.setVisibility(View.GONE);
            platGovCodeLayout.setVisibility(View.GONE);
            yemenUniquePlatLayout.setVisibility(View.VISIBLE);
            CommonUtils.setShowLayoutBackground(this, R.drawable.red_left_corner, yemenUniquePlatLayout);
            // Two localized strings stacked on separate lines in the side box.
            yemenUniquePlatTv.setText(String.format("%s\n%s", getResources().getString(R.string.un_ar),
                    getResources().getString(R.string.un)));
            yemenUniquePlatNumTv.setVisibility(View.VISIBLE);
            platTypeTv.setText(getString(R.string.yemenEn));
            yemenLabel.setVisibility(View.VISIBLE);
            dashTv.setVisibility(View.VISIBLE);
            platNumTv.setText(platNum);
            yemenUniquePlatNumTv.setText(platIssuePlace);

        } else if ("8".equals(platType) || "ادخال مؤقت".equals(platType)) {
            // White
            platBorderLayout.setVisibility(View.VISIBLE);
            // Unlike the other side-box styles, the 8 style uses a transparent corner.
            platMotorLayout.setVisibility(View.GONE);
            CommonUtils.setShowLayoutBackground(this, R.drawable.white, platLayout);
            CommonUtils.setShowLayoutBackground(this, R.drawable.transparent_head, platHeaderLayout);
            CommonUtils.setShowLayoutBackground(this, R.drawable.plat2, platBorderLayout);
            platGovLayout.setVisibility(View.GONE);
            platGovCodeLayout.setVisibility(View.GONE);
            yemenUniquePlatLayout.setVisibility(View.VISIBLE);
            CommonUtils.setShowLayoutBackground(this, R.drawable.transparent_left_corner, yemenUniquePlatLayout);
            yemenUniquePlatTv.setText(getResources().getString(R.string.temp));
            yemenUniquePlatNumTv.setVisibility(View.VISIBLE);
            platTypeTv.setText(getString(R.string.yemenEn));
            yemenLabel.setVisibility(View.VISIBLE);
            dashTv.setVisibility(View.VISIBLE);
            platNumTv.setText(platNum);
            yemenUniquePlatNumTv.setText(platIssuePlace);

        } else if ("9".equals(platType) || "دراجة نارية".equals(platType)) {
            //  FOR MOTORCYCLE
            platBorderLayout.setVisibility(View.GONE);
            // Motorcycle form: the regular plate border is hidden and the number and issue place
            // go into the motor layout instead.
            platMotorLayout.setVisibility(View.VISIBLE);
            CommonUtils.setShowLayoutBackground(this, R.drawable.white, platLayout);
            platMotorNumTv.setText(platNum);
            platMotorAlthTv.setText(platIssuePlace);


        }else if("10".equals(platType)||"شرطة".equals(platType)||"شرطه".equals(platType)){
            // purple
            platBorderLayout.setVisibility(View.VISIBLE);
            // The 10 style hides the yemen label and the dash, showing only the number on the
            // purple background.
            platMotorLayout.setVisibility(View.GONE);
            CommonUtils.setShowLayoutBackground(this, R.drawable.purple, platLayout);
            CommonUtils.setShowLayoutBackground(this, R.drawable.transparent_head, platHeaderLayout);
            CommonUtils.setShowLayoutBackground(this, R.drawable.plat1, platBorderLayout);
            platGovLayout.setVisibility(View.GONE);
            yemenUniquePlatLayout.setVisibility(View.GONE);
            platTypeTv.setText(getString(R.string.police));
            yemenLabel.setVisibility(View.GONE);
            dashTv.setVisibility(View.GONE);
            platNumTv.setText(platNum);

        }else if("11".equals(platType)||"جيش".equals(platType)){
            // The 11 style also hides the label and dash and does not set the number, so the text
            // set before the branch chain remains.
            platBorderLayout.setVisibility(View.VISIBLE);
            platMotorLayout.setVisibility(View.GONE);
            CommonUtils.setShowLayoutBackground(this, R.drawable.milky, platLayout);
            CommonUtils.setShowLayoutBackground(this, R.drawable.red_head, platHeaderLayout);
            yemenUniquePlatLayout.setVisibility(View.GONE);
            CommonUtils.setShowLayoutBackground(this, R.drawable.plat1, platBorderLayout);
            platGovLayout.setVisibility(View.GONE);
            yemenLabel.setVisibility(View.GONE);
            dashTv.setVisibility(View.GONE);
            platTypeTv.setText(getString(R.string.army));

        }else if("12".equals(platType)||"هيئة قنصلية".equals(platType)){
            // Green corner variant of the side-box form.
            platBorderLayout.setVisibility(View.VISIBLE);
            platMotorLayout.setVisibility(View.GONE);
            CommonUtils.setShowLayoutBackground(this, R.drawable.white, platLayout);
            CommonUtils.setShowLayoutBackground(this, R.drawable.transparent_head, platHeaderLayout);
            CommonUtils.setShowLayoutBackground(this, R.drawable.plat2, platBorderLayout);
            platGovLayout.setVisibility(View.GONE);
            platGovCodeLayout.setVisibility(View.GONE);
            yemenUniquePlatLayout.setVisibility(View.VISIBLE);
            CommonUtils.setShowLayoutBackground(this, R.drawable.green_left_corner, yemenUniquePlatLayout);
            yemenUniquePlatTv.setText(getResources().getString(R.string.qa));
            yemenUniquePlatNumTv.setVisibility(View.VISIBLE);
            platTypeTv.setText(getString(R.string.yemenEn));
            yemenLabel.setVisibility(View.VISIBLE);
            dashTv.setVisibility(View.VISIBLE);
            platNumTv.setText(platNum);
            yemenUniquePlatNumTv.setText(platIssuePlace);

        }else if("13".equals(platType)||"اليمن دولي".equals(platType)){
            // Red corner variant of the side-box form with the international label.
            platBorderLayout.setVisibility(View.VISIBLE);
            platMotorLayout.setVisibility(View.GONE);
            CommonUtils.setShowLayoutBackground(this, R.drawable.white, platLayout);
            CommonUtils.setShowLayoutBackground(this, R.drawable.transparent_head, platHeaderLayout);
            CommonUtils.setShowLayoutBackground(this, R.drawable.plat2, platBorderLayout);
            platGovLayout.setVisibility(View.GONE);
            platGovCodeLayout.setVisibility(View.GONE);
            yemenUniquePlatLayout.setVisibility(View.VISIBLE);
            CommonUtils.setShowLayoutBackground(this, R.drawable.red_left_corner, yemenUniquePlatLayout);
            yemenUniquePlatTv.setText(getResources().getString(R.string.international));
            yemenUniquePlatNumTv.setVisibility(View.VISIBLE);
            platTypeTv.setText(getString(R.string.yemenEn));
            yemenLabel.setVisibility(View.VISIBLE);
            dashTv.setVisibility(View.VISIBLE);
            platNumTv.setText(platNum);
            yemenUniquePlatNumTv.setText(platIssuePlace);


        }


        // Stays disabled unless at least one violation is fully parsed in the loop below.
        btnPay.setEnabled(false);

        // The totals are static and would otherwise carry sums from an earlier screen.
        tempVTotalAmt = 0;

        tempTotDiscount = 0;

        try {
            // If the text is not a JSON object holding a violation array, the JSONException is
            // caught below: nothing is listed, no dialog appears and the pay button stays
            // disabled.
            JSONObject jsObject = new JSONObject(violation);

            JSONArray jsArray = jsObject.getJSONArray("violation");

            violationSerialsJsObj = new JSONObject();

            violationSerialsJsAry = new JSONArray();

            // Starts empty and is regrown per violation below.
            violationIds = new int[0];

            for (int i = 0; i < jsArray.length(); i++) {
                JSONObject violationJson = jsArray.getJSONObject(i);

                JSONArray violationDetailsJsArray = violationJson.optJSONArray("violationdocumentdetails");


                // The flag is added at index i, which equals the list's current size because the
                // list was created empty in this onCreate.
                if (violationDetailsJsArray.length() > 0) {
                    vFlagArray.add(i, true);
                } else {
                    vFlagArray.add(i, false);
                }

                // The array grows by each violation's detail serials, so after the loop it holds
                // those of every listed violation. Each serial must parse as an int.
                int base = violationIds.length;
                violationIds = Arrays.copyOf(violationIds, base + violationDetailsJsArray.length());


                String documentId = violationJson.optString(vDatabaseHelper.documentIdColumn);
                // getString throws JSONException when the violation lacks this column, which ends
                // the whole parse; the documentId is copied to each row item below.
                violationItem.documentId = violationJson.getString(vDatabaseHelper.documentIdColumn);
                for (int x = 0; x < violationDetailsJsArray.length(); x++) {
                    JSONObject detailJson = violationDetailsJsArray.getJSONObject(x);

                    // Serials are read with the documentIdColumn key from each detail object, so
                    // detail rows use the same column name as their parent violation.
                    String vSerial = detailJson.getString(vDatabaseHelper.documentIdColumn);
                    // With two details in the first violation and three in the second, base is 0
                    // then 2, and the second violation's serials land at indexes 2, 3 and 4 of a
                    // length-5 array.
                    violationIds[base + x] = Integer.parseInt(vSerial);
                    // ESTABLISH SERIAL JSON ARRAY
                    violationSerialsJsAry.put(base + x, new JSONObject().put("serial", vSerial));
                    try {
                        // violationSerialCount is static and is reset with the list on each
                        // onCreate, so it is the list size here.
                        violationSerlList.add(violationSerialCount, vSerial);
                        violationSerialCount++;
                    } catch (IndexOutOfBoundsException e) {
                        // An out-of-range insert is only printed; the serial is then absent from
                        // the list while the other arrays still hold it.
                        e.printStackTrace();
                    }


                    // Overwritten per row, so only the last serial remains on the shared item.
                    violationItem.serial = vSerial;


                    // Each detail row is added as its own item with its documentId and serial.
                    ViolationItem rowItem = new ViolationItem();
                    rowItem.documentId = violationItem.documentId;
                    rowItem.serial = vSerial;
                    violationsData.add(rowItem);

                    // Worked example: amounts 500.0 and 300.5 give 0 + 500.0 = 500, then 500 +
                    // 300.5 = 800.5, which the int compound assignment truncates to 800. A
                    // non-numeric amount throws NumberFormatException, which the JSONException
                    // handler does not catch.
                    tempVTotalAmt += Double.parseDouble(detailJson.getString(vDatabaseHelper.amountColumn));

                    // Discounts are summed and truncated the same way; a single discount of 50.0
                    // over those rows gives 50.
                    tempTotDiscount += Double.parseDouble(detailJson.getString(vDatabaseHelper.amtDiscountColumn));


                }


                // Runs once per violation that finished parsing, including one without detail
                // rows, so any non-empty array that parses fully enables the button.
                btnPay.setEnabled(true);


            }
            // POPULATE VIOLATION LIST
            populateViolations(jsArray);


        } catch (JSONException e) {
            // Parsing stops at the first bad field; values already read into the static fields and
            // lists stay as they are, and populateViolations is skipped.
            e.printStackTrace();
            Log.e("getSpinner", Objects.requireNonNull(e.getMessage()));

        }

        // The listener is attached whatever the parse result; a disabled button does not deliver
        // clicks.
        btnPay.setOnClickListener(new ButtonClickListener(9, this));
    }

    /**
     * Must run after onCreate's loop has filled vFlagArray and the totals for the same array. It
     * shows the list and totals when at least one violation has detail rows, otherwise a dialog
     * naming the plate. In both cases it clears the flags, so a second call without reparsing
     * takes the dialog path.
     */
    public final void populateViolations(JSONArray vData) throws JSONException {
        if (vFlagArray.contains(true)) {
            JSONArray jsArray = new JSONArray();

            for (int s = 0; s < vData.length(); s++) {
                JSONObject jsO1 = vData.optJSONObject(s);
                if (jsO1 != null && jsO1.length() > 0) {
                    JSONArray violationDetailsJsArray1 = jsO1.optJSONArray("violationdocumentdetails");

                    if (Objects.requireNonNull(violationDetailsJsArray1).length() > 0) {


                        jsArray.put(s, jsO1);

                    }
                }
            }

            // The adapter receives the full array, including violations without detail rows.
            ViolationListAdapter violationListAdapter = new ViolationListAdapter(this, vData);

            // Initializing the LinearLayoutManager
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(violationListAdapter);


            // Gross total, discount and amount to pay are shown as whole numbers from the static
            // sums.
            totalTxt.setText(String.valueOf(tempVTotalAmt));

            discountTxt.setText(String.valueOf(tempTotDiscount));

            // With the 800 total and 50 discount traced above, this shows 750.
            int tempTotPay = (tempVTotalAmt - tempTotDiscount);
            totalToPayTxt.setText(String.valueOf(tempTotPay));
            // Only the gross total is shared through ViolationTotals, not the discounted amount.
            ViolationTotals.totalAmount = tempVTotalAmt;
        }else{
            // Shown when no violation has detail rows, including an empty array; the message joins
            // the issue place and plate number with a dash, then adds the plate type.
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.no_violation_is_recive))
                    .setMessage(getString(R.string.no_violation_is_recive_on) +
                            ": " + "\n" +
                            platIssuePlace + "-" + platNum + " نوع " +platType)
                    .setIcon(R.drawable.ic_info)
                    .setPositiveButton(getString(R.string.done), new ConfirmDismissListener(12))
                              .show();
        }
        // CLEAR FLAG ARRAY ELEMENTS
        if (vFlagArray.size() > 0) {
            // Emptied so the flags never carry over to a later call; onCreate also rebuilds the
            // list.
            vFlagArray.clear();
        }
    }

    @Override
    public final void onBackPressed() {

        // Zeroes the static totals, including the shared ViolationTotals.totalAmount, before the
        // default back handling finishes the screen.
        tempTotDiscount = 0;
        tempVTotalAmt = 0;
        ViolationTotals.totalAmount = 0;
        super.onBackPressed();
    }
}
