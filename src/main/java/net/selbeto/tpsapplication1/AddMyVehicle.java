/*
 * Collects a vehicle's plate, licence card and owner details, checks them against the plate layout
 * currently chosen, and asks the user to confirm before passing the result to a dialog listener.
 * onCreate binds the views, loads plate types, countries and licence types from the local database
 * into two searchable spinners and an autocomplete field, and attaches watchers and listeners that
 * each receive this activity plus an integer code naming their field. add_my_vehicle is the submit
 * step. It reads public mode and selection fields, which are not assigned here after their
 * defaults, so whichever mode is 1 when the user submits decides which inputs are checked and how
 * plateNumber and plateFlag are built.
 */
package net.selbeto.tpsapplication1;

import util.UrlBuilder;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import listeners.PlateItemClickListener;

import app.ui.CommonUtils;
import app.ui.SpinnerSelectionListener;
import app.ui.DialogButtonListener;
import app.ui.AddMyVehicleWatcher;
import app.ui.VehicleDialogListener;

import app.database.TrafficDatabaseHelper;

import net.selbeto.tpsapplication1.databinding.ActivityAddVehicleBinding;

import java.util.ArrayList;
import java.util.Objects;

import l6.AppLogger;

import androidx.viewbinding.ViewBindings;

public class AddMyVehicle extends AppCompatActivity {

    /**
     * Each name list and its code list are filled row by row from the same cursor in onCreate, so
     * index i in a names list and index i in the matching codes list describe the same database
     * row.
     */
    public ArrayList platTypeNames, platTypeCodes, countryNames, countryCodes, licenceTypeNames, licenceTypeCodes;
    /**
     * The id strings start as "1", which add_my_vehicle treats as needing no explicit choice.
     * token, mobile and userId are copied from preferences in onCreate, and plateFlag is rewritten
     * on every submit.
     */
    public String licenceTypeId = "1", platTypeId = "1", plateFlag = "", countryId = "1", token = "", mobile = "", userId = "";
    public EditText plateNumEt, plateMotorNumEt, plateGovCodeEt, plateMotorAlthCodeEt, yemenUniquePlatNumEt, ksaPlateNumEt, ksaPlateAlthEt,
            bahrainPlateNumEt, omanPlateNumEt, omanPlateAltEt, kuwaitPlateNumEt, kuwaitPlateAltEt,
            plateMaerethCodeEt, qaterPlateNumEt, ueaPlateNumEt, uaePlateAltEt;
    public TextInputEditText carCardNoEt, centerNoEt, ownerNationalNoEt, ownerMobileEt;
    public TextInputLayout carCardNoLayout, centerNoLayout, ownerNationalNoLayout, ownerMobileLayout, platGovCodeInputLayout, licenceTypeLayout, plateMaerethCodeLayout, plateMotorNumLayout, plateMotorAlthCodeLayout, yemenUniquePlatNumLayout, platNumLayout;
    public ImageView cardImageView;
    public LinearLayout platLayout, platHeaderLayout, ksaPlatLayout, yemenUniquePlatLayout, platMotorLayout, platBorderLayout, platGovLayout, platGovCodeLayout, plateMaerethLayout, bahrainPlatBorderLayout, qaterPlatBorderLayout, ueaPlatBorderLayout, omanPlatBorderLayout, kuwaitPlatBorderLayout, glPlatLayout;
    public String plateNumber = "";
    /**
     * add_my_vehicle tests standardPlateMode, ksaMode, omanMode, kuwaitMode, uaeMode, bahrainMode
     * and qaterMode in that order, and the first one equal to 1 wins. The selection fields use 0
     * to mean that nothing has been picked yet.
     */
    public int plateStyle = 1, platTypeSelection = 0, countrySelection = 0, yemenUniqueMode = 0, standardPlateMode = 1, ksaMode = 0,
            bahrainMode = 0, uaeMode = 0, qaterMode = 0, omanMode = 0, kuwaitMode = 0, motorMode = 0, maerethMode = 0, licenceTypeSelection = 0;
    public TextView platTypeTv, dashTv, yemenUniquePlatTv, yemenLabelTv;
    /**
     * Each cursor is read once in onCreate. The plate cursor is closed only when it had rows,
     * while the country and licence cursors are closed after the loop in every case.
     */
    public Cursor plateCursor, countryCursor, licenceTypeCursor;
    public SearchableSpinner platTypeSpinner, countrySpinner;
    public AutoCompleteTextView licenceTypeEt;
    public SharedPreferences preferences;
    public TrafficDatabaseHelper db;
    /**
     * Listeners tell their sources apart by this base code plus an offset: 0 for plate type, 1 for
     * country and 2 for licence type.
     */
    public static final int DEFAULT_CODE = 0;
    /**
     * Set by any failed check during one submit, so a single bad field blocks the confirmation
     * dialog while every other field is still checked and marked.
     */
    public boolean validationFailedFlag = false;

    public ProgressDialog progressDialog;

    public ActivityAddVehicleBinding binding;

    /**
     * The button is disabled first so a second tap cannot start another submit. It is enabled
     * again only when validation fails; on success the view is passed to VehicleDialogListener
     * instead.
     */
    public void add_my_vehicle(View v) {
        v.setEnabled(false);
        // Cleared so an error from an earlier attempt cannot block this one.
        validationFailedFlag = false;
        // A country choice is required only when countryId is not "1" and no spinner item is
        // selected. The spinner is made focusable so that requestFocus can move to it.
        if (!countryId.equals("1") && countrySelection == 0) {
            countrySpinner.setFocusable(true);
            countrySpinner.setFocusableInTouchMode(true);
            countrySpinner.requestFocus();
            // The selected view is cast to TextView, as the simple_spinner_item layout used by the
            // adapter produces. The error is shown by rewriting that item's text in red.
            TextView selectedTv = (TextView) countrySpinner.getSelectedView();
            selectedTv.setError("");
            selectedTv.setTextColor(Color.RED);
            selectedTv.setText(getResources().getString(R.string.this_field_is_required_chosen));
            validationFailedFlag = true;
        }
        if (!platTypeId.equals("1") && platTypeSelection == 0) {
            platTypeSpinner.setFocusable(true);
            platTypeSpinner.setFocusableInTouchMode(true);
            platTypeSpinner.requestFocus();
            TextView selectedTv = (TextView) platTypeSpinner.getSelectedView();
            selectedTv.setError("");
            selectedTv.setTextColor(Color.RED);
            selectedTv.setText(getResources().getString(R.string.this_field_is_required_chosen));
            validationFailedFlag = true;
        }
        // Domestic plate path: the number field is checked first, then the style-specific extra
        // field, and then motorMode may replace plateNumber entirely.
        if (standardPlateMode == 1) {
            if (!CommonUtils.textEquals(plateNumEt, "") && motorMode == 0) {
                // The field takes digits only, of any length. Zero is rejected, so "0" fails and
                // "15" passes.
                if (new java.math.BigInteger(plateNumEt.getText().toString().trim()).signum() > 0) {
                    // This value is only provisional, because every style branch below assigns
                    // plateNumber again.
                    plateNumber = AppLogger.encode(plateNumEt.getText().toString());
                    platNumLayout.setError("");
                } else {
                    UrlBuilder.showError(this, R.string.this_field_can_not_be_zero, platNumLayout);
                    validationFailedFlag = true;
                }
            } else if (CommonUtils.textEquals(plateNumEt, "") && motorMode == 0) {
                UrlBuilder.showError(this, R.string.this_field_is_required, platNumLayout);
                validationFailedFlag = true;
            }

            // Style 1 needs a governorate code from 1 to 21 inclusive. For example, "21" is
            // accepted, while "0", "22" and a number too long to read show the range error.
            if (plateStyle == 1) {
                if (CommonUtils.textEquals(plateGovCodeEt, "")) {
                    UrlBuilder.showError(this, R.string.this_field_is_required, platGovCodeInputLayout);
                    validationFailedFlag = true;
                } else {
                    // The regex allows at most nine digits and an optional minus sign, so
                    // Integer.parseInt cannot overflow. Any other text becomes 0 and falls into
                    // the range error. For example, "-5" parses to -5 and is rejected.
                    int govCode = plateGovCodeEt.getText().toString().matches("-?\\d{1,9}") ? Integer.parseInt(plateGovCodeEt.getText().toString()) : 0;
                    if (govCode > 0 && govCode < 22) {
                        plateFlag = AppLogger.encode(plateGovCodeEt.getText().toString());
                        platGovCodeInputLayout.setError("");
                    } else {
                        UrlBuilder.showError(this, R.string.this_field_must_be_bitween_0_and_22, platGovCodeInputLayout);
                        validationFailedFlag = true;
                    }
                }
                // Rewritten here whether or not the governorate code passed, so plateNumber
                // reflects the current field on every submit.
                plateNumber = AppLogger.encode(plateNumEt.getText().toString());
            } else if (maerethMode == 1) {
                if ("".equals(plateMaerethCodeEt.getText().toString())) {
                    UrlBuilder.showError(this, R.string.this_field_is_required, plateMaerethCodeLayout);
                    validationFailedFlag = true;
                }
                plateNumber = AppLogger.encode(plateNumEt.getText().toString() + "-" + plateMaerethCodeEt.getText().toString());
                plateFlag = "1";
            } else if (yemenUniqueMode == 1) {
                if (CommonUtils.textEquals(yemenUniquePlatNumEt, "")) {
                    UrlBuilder.showError(this, R.string.this_field_is_required, yemenUniquePlatNumLayout);
                    validationFailedFlag = true;
                }
                plateNumber = AppLogger.encode(plateNumEt.getText().toString() + "-" + yemenUniquePlatNumEt.getText().toString());
                plateFlag = "1";
            } else {
                // No extra field applies, so only the number checked above is used.
                plateFlag = "0";
            }
            // Motor plates replace plateNumber with the motor number, then with "number-letters"
            // once the letter code passes. The main number's error is cleared because that field
            // is not used in this mode.
            if (motorMode == 1) {
                if ("".equals(plateMotorNumEt.getText().toString())) {
                    UrlBuilder.showError(this, R.string.this_field_is_required, plateMotorNumLayout);
                    validationFailedFlag = true;
                }
                plateNumber = AppLogger.encode(plateMotorNumEt.getText().toString());
                platNumLayout.setError("");
                if ("".equals(plateMotorAlthCodeEt.getText().toString())) {
                    UrlBuilder.showError(this, R.string.this_field_is_required, plateMotorAlthCodeLayout);
                    validationFailedFlag = true;
                } else {
                    String aletCode = plateMotorAlthCodeEt.getText().toString();
                    char[] numCharArray = aletCode.toCharArray();
                    // Each character is tested on its own. A single character matches the pattern
                    // only if it is a digit, so "AB" passes while "A1" shows the letters-only
                    // error. The message is set again for every digit found.
                    for (char numChar : numCharArray) {
                        String stringNum = String.valueOf(numChar);
                        if (stringNum.matches("-?\\d+(.\\d+)?")) {
                            UrlBuilder.showError(this, R.string.this_field_must_be_althibetic, plateMotorAlthCodeLayout);
                            validationFailedFlag = true;
                        }
                    }
                    plateNumber = AppLogger.encode(plateMotorNumEt.getText().toString() + "-" + aletCode);
                    platNumLayout.setError("");
                }
                plateFlag = "1";
            }
            // Forced to "1" for domestic plates, which is the value the plate-type rule near the
            // end of the method checks.
            countryId = "1";
        } else if (ksaMode == 1) {
            if (CommonUtils.textEquals(ksaPlateNumEt, "")) {
                ksaPlateNumEt.setError(getResources().getString(R.string.this_field_is_required));
                ksaPlateNumEt.requestFocus();
                validationFailedFlag = true;
            }
            if (CommonUtils.textEquals(ksaPlateAlthEt, "")) {
                ksaPlateAlthEt.setError(getResources().getString(R.string.this_field_is_required));
                ksaPlateAlthEt.requestFocus();
                validationFailedFlag = true;
            } else {
                // Same letters-only check as the motor code: any digit in "ABC1" marks the field.
                String aletCode = ksaPlateAlthEt.getText().toString();
                char[] numCharArray = aletCode.toCharArray();
                for (char numChar : numCharArray) {
                    String stringNum = String.valueOf(numChar);
                    if (stringNum.matches("-?\\d+(.\\d+)?")) {
                        ksaPlateAlthEt.setError(getResources().getString(R.string.this_field_must_be_althibetic));
                        ksaPlateAlthEt.requestFocus();
                        validationFailedFlag = true;
                    }
                }
            }
            // Joined as "number-letters" without AppLogger.encode, unlike the domestic branch. For
            // example, "1234" and "ABC" give "1234-ABC".
            plateNumber = ksaPlateNumEt.getText().toString() + "-" + ksaPlateAlthEt.getText().toString();
            platNumLayout.setError("");
            plateFlag = "0";
        } else if (omanMode == 1) {
            if (CommonUtils.textEquals(omanPlateNumEt, "")) {
                omanPlateNumEt.setError(getResources().getString(R.string.this_field_is_required));
                omanPlateNumEt.requestFocus();
                validationFailedFlag = true;
            }
            if (CommonUtils.textEquals(omanPlateAltEt, "")) {
                omanPlateAltEt.setError(getResources().getString(R.string.this_field_is_required));
                omanPlateAltEt.requestFocus();
                validationFailedFlag = true;
            } else {
                String aletCode = omanPlateAltEt.getText().toString();
                char[] numCharArray = aletCode.toCharArray();
                for (char numChar : numCharArray) {
                    String stringNum = String.valueOf(numChar);
                    if (stringNum.matches("-?\\d+(.\\d+)?")) {
                        omanPlateAltEt.setError(getResources().getString(R.string.this_field_must_be_althibetic));
                        omanPlateAltEt.requestFocus();
                        validationFailedFlag = true;
                    }
                }
            }
            plateNumber = omanPlateNumEt.getText().toString() + "-" + omanPlateAltEt.getText().toString();
            platNumLayout.setError("");
            plateFlag = "0";
        } else if (kuwaitMode == 1) {
            if (CommonUtils.textEquals(kuwaitPlateNumEt, "")) {
                kuwaitPlateNumEt.setError(getResources().getString(R.string.this_field_is_required));
                kuwaitPlateNumEt.requestFocus();
                validationFailedFlag = true;
            }
            if (CommonUtils.textEquals(kuwaitPlateAltEt, "")) {
                kuwaitPlateAltEt.setError(getResources().getString(R.string.this_field_is_required));
                kuwaitPlateAltEt.requestFocus();
                validationFailedFlag = true;
            } else {
                String aletCode = kuwaitPlateAltEt.getText().toString();
                char[] numCharArray = aletCode.toCharArray();
                for (char numChar : numCharArray) {
                    String stringNum = String.valueOf(numChar);
                    if (stringNum.matches("-?\\d+(.\\d+)?")) {
                        kuwaitPlateAltEt.setError(getResources().getString(R.string.this_field_must_be_althibetic));
                        kuwaitPlateAltEt.requestFocus();
                        validationFailedFlag = true;
                    }
                }
            }
            plateNumber = kuwaitPlateNumEt.getText().toString() + "-" + kuwaitPlateAltEt.getText().toString();
            platNumLayout.setError("");
            plateFlag = "0";
        } else if (uaeMode == 1) {
            if (CommonUtils.textEquals(ueaPlateNumEt, "")) {
                ueaPlateNumEt.setError(getResources().getString(R.string.this_field_is_required));
                ueaPlateNumEt.requestFocus();
                validationFailedFlag = true;
            }
            if (CommonUtils.textEquals(uaePlateAltEt, "")) {
                uaePlateAltEt.setError(getResources().getString(R.string.this_field_is_required));
                uaePlateAltEt.requestFocus();
                validationFailedFlag = true;
            }
            plateNumber = ueaPlateNumEt.getText().toString() + "-" + uaePlateAltEt.getText().toString();
            platNumLayout.setError("");
            plateFlag = "0";
        } else if (bahrainMode == 1) {
            if (CommonUtils.textEquals(bahrainPlateNumEt, "")) {
                bahrainPlateNumEt.setError(getResources().getString(R.string.this_field_is_required));
                bahrainPlateNumEt.requestFocus();
                validationFailedFlag = true;
            }
            plateNumber = bahrainPlateNumEt.getText().toString();
            platNumLayout.setError("");
            plateFlag = "0";
        } else if (qaterMode == 1) {
            if (CommonUtils.textEquals(qaterPlateNumEt, "")) {
                qaterPlateNumEt.setError(getResources().getString(R.string.this_field_is_required));
                qaterPlateNumEt.requestFocus();
                validationFailedFlag = true;
            }
            plateNumber = qaterPlateNumEt.getText().toString();
            platNumLayout.setError("");
            plateFlag = "0";
        } else {
            plateNumber = "";
            plateFlag = "0";
        }
        // Licence type follows the same rule as the spinners: it is required only when
        // licenceTypeId is not "1" and nothing is selected. Otherwise any earlier error is
        // cleared.
        if (!"1".equals(licenceTypeId) && licenceTypeSelection == 0) {
            UrlBuilder.showError(this, R.string.this_field_is_required_chosen, licenceTypeLayout);
            validationFailedFlag = true;
        } else {
            licenceTypeLayout.setError("");
        }
        // Trimmed before comparing, so input made only of spaces counts as empty.
        if ("".equals(Objects.requireNonNull(carCardNoEt.getText()).toString().trim())) {
            UrlBuilder.showError(this, R.string.this_field_is_required, carCardNoLayout);
            validationFailedFlag = true;
        } else {
            carCardNoLayout.setError("");
        }
        if ("".equals(Objects.requireNonNull(centerNoEt.getText()).toString().trim())) {
            UrlBuilder.showError(this, R.string.this_field_is_required, centerNoLayout);
            validationFailedFlag = true;
        } else {
            centerNoLayout.setError("");
        }

        if ("".equals(Objects.requireNonNull(ownerNationalNoEt.getText()).toString().trim())) {
            UrlBuilder.showError(this, R.string.this_field_is_required, ownerNationalNoLayout);
            validationFailedFlag = true;
        } else {
            // The national number needs at least 11 characters after trimming. For example,
            // "1234567890" has ten characters and shows the error.
            if(ownerNationalNoEt.getText().toString().trim().length() >= 11) {
                ownerNationalNoLayout.setError("");
            }else{
                UrlBuilder.showError(this, R.string.max_11_is_required, ownerNationalNoLayout);
                validationFailedFlag = true;
            }
        }
        if ("".equals(Objects.requireNonNull(ownerMobileEt.getText()).toString().trim())) {
            UrlBuilder.showError(this, R.string.this_field_is_required, ownerMobileLayout);
            validationFailedFlag = true;
        } else {
            // The mobile number needs at least 9 characters after trimming, so "77123456" with
            // eight is rejected.
            if(ownerMobileEt.getText().toString().trim().length() >= 9) {
                ownerMobileLayout.setError("");
            }else{
                UrlBuilder.showError(this, R.string.max_9_is_required, ownerMobileLayout);
                validationFailedFlag = true;
            }
        }
        if (validationFailedFlag) {
            v.setEnabled(true);
        } else {
            // Only reached after every check has passed. A plate type code above 3 on a domestic
            // plate forces plateFlag to "1": platTypeId "4" with countryId "1" does this, while
            // "3" keeps the flag set above.
            if (Integer.parseInt(platTypeId) > 3 && Integer.parseInt(countryId) == 1)
                plateFlag = "1";
            // The card number is built as "center-card". For example, centre "12" and card "345"
            // give "12-345", which is then encoded.
            String cardNum = AppLogger.encode(centerNoEt.getText().toString() + "-" + carCardNoEt.getText().toString());
            Log.e("cardNumber", cardNum);
            // The dialog only asks for confirmation. The positive listener receives the card
            // number, the disabled button and the base code, while the negative listener receives
            // only the code.
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.confirm) + " " + getString(R.string.add_vehicle))
                    .setMessage(getString(R.string.add_vehicle_message) + " " + AppLogger.encode(ownerMobileEt.getText().toString().trim()) + " " + getString(R.string.add_vehicle_message_rest))
                    .setIcon(R.drawable.ic_add)
                    .setPositiveButton(getString(R.string.ok), new VehicleDialogListener(this, cardNum, v, DEFAULT_CODE))
                    .setNegativeButton(getString(R.string.no), new DialogButtonListener(DEFAULT_CODE)).show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent; the view is attached to the window only by setContentView
        // below.
        View root = getLayoutInflater().inflate(R.layout.activity_add_my_vehicle, null, false);
        // The layout must contain these views; the first missing one is reported
        int missingId = R.id.cardView1;
        Toolbar toolbar = null;
        // Each view that is found moves missingId on to the next required view. When the toolbar
        // stays null, missingId names the first view that was absent; for example, a missing
        // header leaves it at R.id.header.
        if ((CardView) ViewBindings.findChildViewById(root, R.id.cardView1) != null) {
            missingId = R.id.header;
            if ((LinearLayout) ViewBindings.findChildViewById(root, R.id.header) != null) {
                missingId = R.id.title;
                if ((TextView) ViewBindings.findChildViewById(root, R.id.title) != null) {
                    missingId = R.id.toolbar;
                    toolbar = (Toolbar) ViewBindings.findChildViewById(root, R.id.toolbar);
                }
            }
        }
        if (toolbar == null) {
            String resourceName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast requires the layout's root element to be a CoordinatorLayout.
        CoordinatorLayout rootLayout = (CoordinatorLayout) root;
        binding = new ActivityAddVehicleBinding(rootLayout, toolbar, 0);
        setContentView(rootLayout);

        /*Toolbar*/
        setSupportActionBar(binding.toolbar);
        /*Database*/
        db = new TrafficDatabaseHelper(this);

        // Only token, mobile and userId are kept in fields for later use.
        preferences = getSharedPreferences("ALMEROR_APP_SR", MODE_PRIVATE);
        preferences.getString("userFullName", "");

        preferences.getString("roles", "");
        token = preferences.getString("token", "");
        mobile = preferences.getString("mobile", "");
        userId = preferences.getString("userId", "192");

        cardImageView = findViewById(R.id.card_iv);

        // Configured so that neither the back button nor a touch outside can cancel it. It is not
        // shown in this activity.
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        carCardNoEt = findViewById(R.id.car_card_no_et);
        carCardNoLayout = findViewById(R.id.car_card_no_til);
        centerNoEt = findViewById(R.id.center_no_et);
        centerNoLayout = findViewById(R.id.center_no_til);
        ownerNationalNoLayout = findViewById(R.id.owner_national_no_til);
        ownerNationalNoEt = findViewById(R.id.owner_national_no_et);

        ownerMobileEt = findViewById(R.id.owner_mobile_et);
        ownerMobileLayout = findViewById(R.id.owner_mobile_til);
        // A stored mobile number is used to prefill the owner mobile field, which can still be
        // edited.
        if (!"".equals(mobile))
            ownerMobileEt.setText(mobile);

        licenceTypeLayout = findViewById(R.id.car_licence_type_til);
        licenceTypeEt = findViewById(R.id.car_licence_type_et);
        LinearLayout violationCheckLayout = findViewById(R.id.violation_check_layout);
        TextView violationCheckTv = findViewById(R.id.violation_check_tv);

        platTypeSpinner = findViewById(R.id.plat_type_sp);
        platTypeSpinner.setTitle(getString(R.string.plat_type));

        countrySpinner = findViewById(R.id.country_sp);
        // Starts disabled, so the user cannot pick a country until something enables it.
        countrySpinner.setEnabled(false);
        platLayout = findViewById(R.id.plat_layout);
        platBorderLayout = findViewById(R.id.plat_border_layout);
        platGovLayout = findViewById(R.id.plat_gov_layout);
        platGovCodeLayout = findViewById(R.id.plat_gov_code_layout);
        plateMaerethLayout = findViewById(R.id.plat_maereth_layout);
        plateMaerethCodeEt = findViewById(R.id.plat_maereth_code_et);
        plateMaerethCodeLayout = findViewById(R.id.plat_maereth_code_til);
        platHeaderLayout = findViewById(R.id.plat_header_layout);
        platMotorLayout = findViewById(R.id.plat_motor_layout);
        yemenLabelTv = findViewById(R.id.yemen_label_layout);
        dashTv = findViewById(R.id.dash_tv);
        plateNumEt = findViewById(R.id.plat_num_et);
        platNumLayout = findViewById(R.id.plat_num_til);
        plateMotorNumEt = findViewById(R.id.plat_motor_num_et);
        plateMotorNumLayout = findViewById(R.id.plat_motor_num_til);
        plateGovCodeEt = findViewById(R.id.plat_gov_code_et);
        platGovCodeInputLayout = findViewById(R.id.plat_gov_code_til);
        plateMotorAlthCodeEt = findViewById(R.id.plat_motor_alth_code_et);
        plateMotorAlthCodeLayout = findViewById(R.id.plat_motor_alth_code_til);
        yemenUniquePlatNumEt = findViewById(R.id.yemen_unique_plat_num_et);
        yemenUniquePlatLayout = findViewById(R.id.yemen_unique_plat_layout);
        yemenUniquePlatTv = findViewById(R.id.yemen_unique_plat_tv);
        yemenUniquePlatNumLayout = findViewById(R.id.yemen_unique_plat_num_til);
        glPlatLayout = findViewById(R.id.gl_plat_layout);
        bahrainPlatBorderLayout = findViewById(R.id.bahreen_plat_border_layout);
        bahrainPlateNumEt = findViewById(R.id.bahreen_plat_num_et);
        qaterPlatBorderLayout = findViewById(R.id.qater_plat_border_layout);
        qaterPlateNumEt = findViewById(R.id.qater_plat_num_et);
        ueaPlatBorderLayout = findViewById(R.id.uea_plat_border_layout);
        ueaPlateNumEt = findViewById(R.id.uea_plat_num_et);
        uaePlateAltEt = findViewById(R.id.uae_plat_alt_et);
        omanPlatBorderLayout = findViewById(R.id.oman_plat_border_layout);
        omanPlateNumEt = findViewById(R.id.oman_plat_num_et);
        omanPlateAltEt = findViewById(R.id.oman_plat_alth_et);
        kuwaitPlatBorderLayout = findViewById(R.id.kuwit_plat_border_layout);
        kuwaitPlateNumEt = findViewById(R.id.kuwit_plat_num_et);
        kuwaitPlateAltEt = findViewById(R.id.kuwit_plat_alth_et);
        ksaPlatLayout = findViewById(R.id.ksa_plat_layout);
        ksaPlateAlthEt = findViewById(R.id.ksa_plat_alth_et);
        ksaPlateNumEt = findViewById(R.id.ksa_plat_num_et);
        platTypeTv = findViewById(R.id.plat_type_tv);

        new ArrayList<>();
        platTypeNames = new ArrayList<>();
        platTypeCodes = new ArrayList<>();
        countryNames = new ArrayList<>();
        countryCodes = new ArrayList<>();
        licenceTypeNames = new ArrayList<>();
        licenceTypeCodes = new ArrayList<>();

        ownerNationalNoLayout.setHelperText("* " + getString(R.string.owner_national_num_msg));
        // Each watcher receives the same activity and an index from 0 to 8 that identifies which
        // field changed.
        plateGovCodeEt.addTextChangedListener(new AddMyVehicleWatcher(this, 0));
        plateMaerethCodeEt.addTextChangedListener(new AddMyVehicleWatcher(this, 1));
        plateNumEt.addTextChangedListener(new AddMyVehicleWatcher(this, 2));
        yemenUniquePlatNumEt.addTextChangedListener(new AddMyVehicleWatcher(this, 3));
        carCardNoEt.addTextChangedListener(new AddMyVehicleWatcher(this, 4));
        plateMotorAlthCodeEt.addTextChangedListener(new AddMyVehicleWatcher(this, 5));
        ksaPlateAlthEt.addTextChangedListener(new AddMyVehicleWatcher(this, 6));
        omanPlateAltEt.addTextChangedListener(new AddMyVehicleWatcher(this, 7));
        kuwaitPlateAltEt.addTextChangedListener(new AddMyVehicleWatcher(this, 8));
        try {
            /*Plat type Spinner */
            plateCursor = db.getPlatTypes();
            // The do-while reads the current row before calling moveToNext, so the cursor must
            // already be positioned on its first row when it is returned.
            if (null != plateCursor && plateCursor.getCount() > 0) {
                int index = 0;
                do {
                    platTypeNames.add(index, plateCursor.getString(plateCursor.getColumnIndex(db.platTypeNameColumn)));
                    platTypeCodes.add(index, plateCursor.getString(plateCursor.getColumnIndex(db.codeColumn)));
                    index++;
                } while (plateCursor.moveToNext());
                plateCursor.close();
            }
            /*Country Spinner */
            countryCursor = db.getCountryCodings();
            // Unlike the plate cursor, this one is used without a null check. A null here would
            // throw NullPointerException, which the catch below handles.
            if (countryCursor.getCount() > 0) {
                int index = 0;
                do {
                    countryNames.add(index, countryCursor.getString(countryCursor.getColumnIndex(db.countryNameColumn)));
                    countryCodes.add(index, countryCursor.getString(countryCursor.getColumnIndex(db.codeColumn)));
                    index++;
                } while (countryCursor.moveToNext());
            }
            countryCursor.close();
            /*License Type AutoCompleteTextView Spinner */
            licenceTypeCursor = db.getCarCardTypes();
            if (licenceTypeCursor.getCount() > 0) {
                int index = 0;
                do {
                    licenceTypeNames.add(index, licenceTypeCursor.getString(licenceTypeCursor.getColumnIndex(db.cardTypeNameColumn)));
                    licenceTypeCodes.add(index, licenceTypeCursor.getString(licenceTypeCursor.getColumnIndex(db.cardTypeCodeColumn)));
                    index++;
                } while (licenceTypeCursor.moveToNext());
            }
            licenceTypeCursor.close();
            // The adapters show only the names. The code lists keep the same order, so a selected
            // position can be used to look up its code.
            ArrayAdapter<String> platTypeAdapter = new ArrayAdapter<>(
                    this,
                    android.R.layout.simple_spinner_item,
                    platTypeNames
            );
            platTypeSpinner.setAdapter(platTypeAdapter);

            ArrayAdapter<String> countryTypeAdapter = new ArrayAdapter<>(
                    this,
                    android.R.layout.simple_spinner_item,
                    countryNames
            );
            countrySpinner.setAdapter(countryTypeAdapter);

            // The plate-type and country spinners share one listener class, told apart by the
            // codes 0 and 1.
            platTypeSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(
                    this, DEFAULT_CODE));
            countrySpinner.setOnItemSelectedListener(new SpinnerSelectionListener(
                    this, DEFAULT_CODE + 1));

            ArrayAdapter<String> licenceTypeAdapter = new ArrayAdapter<>(
                    this,
                    android.R.layout.simple_spinner_item,
                    licenceTypeNames
            );
            licenceTypeEt.setAdapter(licenceTypeAdapter);
        } catch (NullPointerException nPe) {
            nPe.printStackTrace();
            Log.e("ContentValues", Objects.requireNonNull(nPe.getMessage()));
        }

        // Attached outside the try block, so the licence field gets its listener even when loading
        // the lookup data failed.
        licenceTypeEt.setOnItemClickListener(new PlateItemClickListener(DEFAULT_CODE + 2, AddMyVehicle.this));
    }

    public void attach_file_my_vehicle(View v) {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
