/*
 * Lets the user edit a stored vehicle's plate, licence and owner details. onCreate copies the
 * vehicle's values from the launching intent, binds the views, attaches text watchers and calls
 * showPlatFields to display the plate layout for the saved plate type. It then loads plate types,
 * countries and licence types from TrafficDatabaseHelper into adapters and pre-fills the licence
 * and owner fields. showPlatFields sets the mode flags (govCodeVisible, yemenUniqueMode,
 * maerethMode, motorMode) that edit_my_vehicle branches on when the submit view is tapped.
 * edit_my_vehicle checks the fields for the active mode and assembles composedPlate; if nothing
 * failed, it sets ViewFinder.ownerMobile and opens a confirmation dialog handled by
 * EditVehicleDialogListener. The public fields are the state these steps share, and the activity
 * itself is handed to every listener and watcher it creates.
 */
package net.selbeto.tpsapplication1;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import listeners.PlateItemClickListener;

import app.ui.CommonUtils;
import app.ui.VehicleSpinnerListener;
import app.ui.CancelClickListener;
import app.ui.EditVehicleDialogListener;
import app.ui.FieldValidationWatcher;

import app.database.TrafficDatabaseHelper;

import net.selbeto.tpsapplication1.databinding.ActivityEditMyVehicleBinding;

import java.util.ArrayList;
import java.util.Objects;

import l6.AppLogger;

import session.ViewFinder;

import util.UrlBuilder;

/**
 * Form state lives in public fields rather than locals, and the whole activity is passed to the
 * spinner, click, dialog and text-watcher listeners it constructs.
 */
public class EditMyVehicle extends AppCompatActivity {

    /**
     * Compared with motorMode in edit_my_vehicle: while motorMode equals this value, the standard
     * plate number field is validated; with motorMode at 1 that field is skipped and the
     * motorcycle fields are checked instead.
     */
    public static final int NO_VALUE = 0;
    /**
     * One EditText per plate part across all the layouts. Which ones edit_my_vehicle reads depends
     * on the mode flags; for example, the KSA number and letter pair is read only on the
     * foreign-country path with ksaMode at 1.
     */
    public EditText maerethCodeEdit,
            bahrainNumEdit,
            qatarNumEdit,
            uaeNumEdit,
            uaeAltEdit,
            omanNumEdit,
            omanAlthEdit,
            kuwaitNumEdit,
            kuwaitAlthEdit,
            ksaAlthEdit,
            ksaNumEdit,
            motorNumEdit,
            motorAlthCodeEdit, yemenUniquePlatNumEdit,
            platGovCodeEdit,platNumEdit;
    /**
     * Material text fields shared by every plate type. edit_my_vehicle trims their text before its
     * empty and length checks.
     */
    public TextInputEditText carCardNoEdit, centerNoEdit, ownerNationalNoEdit, ownerMobileEdit;
    /**
     * Disabled in onCreate, so it only displays the saved type. Entry 0 of its adapter is that
     * type.
     */
    public Spinner platTypeSpinner;
    /**
     * Cursors returned by dbHelper in onCreate. Their rows are copied into the name and id lists,
     * and the fields keep the cursors afterwards.
     */
    public Cursor platTypeCursor, countryCursor, licenceTypeCursor;
    /**
     * selectedLicenceTypeId at "1" makes edit_my_vehicle skip the licence-type check. platTypeId
     * is compared with "1" for the plate type check. composedPlate is rewritten on every submit,
     * including submits that fail validation.
     */
    public String selectedLicenceTypeId = "1", platTypeId = "", composedPlate = "";
    /**
     * Raw lists filled in pairs: entry i of a names list and entry i of its ids list come from the
     * same cursor row. The plate type pair is the exception at index 0, which holds the vehicle's
     * saved type before the database rows.
     */
    public ArrayList platTypeNames, platTypeIds, countryNames, countryIds, licenceTypeNames, licenceTypeIds;
    public Spinner countrySpinner;
    /**
     * selectedCountryId starts at "1", which skips the country check; edit_my_vehicle sets it back
     * to "1" after the domestic plate path. authToken and mobileNumber are taken from shared
     * preferences in onCreate.
     */
    public String selectedCountryId = "1", authToken = "", mobileNumber = "";
    /**
     * Mode flags, with 1 meaning on. showPlatFields assigns govCodeVisible, yemenUniqueMode,
     * motorMode and maerethMode; the methods here do not assign standardPlateMode or the country
     * flags. A platTypeChosen or countryChosen of 0 makes the matching spinner check in
     * edit_my_vehicle report an error.
     */
    public int govCodeVisible = 1,
            platTypeChosen = 0,
            countryChosen = 0,
            yemenUniqueMode = 0,
            standardPlateMode = 1,
            ksaMode = 0, bahrainMode = 0, uaeMode = 0, qatarMode = 0, omanMode = 0, kuwaitMode = 0, motorMode = 0, maerethMode = 0;

    /**
     * Wrapping layouts that carry the error text for their fields. UrlBuilder.showError is given
     * one of them on failure, and a passing check clears it with setError("").
     */
    public TextInputLayout
            ownerNationalTil,
            yemenUniqueNumTil,
            platNumTil, platGovCodeTil, carCardNoTil, centerNoTil, ownerMobileTil, licenceTypeTil,motorAlthCodeTil,motorNumTil,maerethCodeTil;
    public TextView yemenUniquePlatLabel;
    /**
     * Groups that showPlatFields shows, hides and recolours. platBorderLayout frames a car plate
     * and platMotorLayout a motorcycle plate; each named type branch makes one of the two visible
     * and the other gone.
     */
    public LinearLayout platLayout, bahrainPlatBorderLayout, qatarPlatBorderLayout, omanPlatBorderLayout, uaePlatBorderLayout, glPlatLayout, ksaPlatLayout, kuwaitPlatBorderLayout, platMotorLayout, yemenUniquePlatLayout, platBorderLayout, platGovLayout, platGovCodeLayout, platHeaderLayout,platMaerethLayout;
    public ImageView cardImage;
    public TextView platTypeLabel, yemenLabel, dashLabel;
    /**
     * Created in onCreate before any cursor is read; the plate type, country and licence type
     * lists all come from it.
     */
    public TrafficDatabaseHelper dbHelper;
    public SharedPreferences preferences;
    /**
     * A value of 0 makes edit_my_vehicle report the licence type as missing, unless
     * selectedLicenceTypeId is "1".
     */
    public int licenceTypeSelected = 0;
    /**
     * Holds the text "null", not a Java null, when the intent carries no extras bundle.
     */
    public String vehicleId = "null";
    /**
     * Filled from intent extras in onCreate. platNumber and governorateId pre-fill the plate
     * fields in showPlatFields, and licenseNo is split into the centre and card numbers at the end
     * of onCreate.
     */
    public String platNumber = "", referenceId = "", governorateId = "", countryId = "", cardTypeId = "", licenseNo = "", plateTypeId = "", plateTypeName = "";
    public String ownerNationalId = "", ownerMobileNum = "";

    /**
     * Cleared at the start of each submit and set by any failing check. It decides between
     * re-enabling the submit view and opening the confirmation dialog.
     */
    public boolean hasError = false;
    public ActivityEditMyVehicleBinding binding;
    public AutoCompleteTextView licenceTypeEdit;
    /**
     * Configured in onCreate so that neither the back key nor an outside touch dismisses it; the
     * methods here never show it.
     */
    public ProgressDialog progressDialog;

    /**
     * Submit handler for the form. It disables the tapped view first, which blocks repeated taps
     * while the checks and the dialog are pending. Every check for the active mode then runs
     * without returning early, so all failing fields are marked in one pass, and hasError gathers
     * the outcome.
     */
    public void edit_my_vehicle(View view) {
        view.setEnabled(false);
        hasError = false;
        // now check which layout is visible and check for validation fields
        // first check some common fields which validated for all plates types
        if (!selectedCountryId.equals("1")) {
            // The country must have been chosen only when selectedCountryId differs from "1". With
            // the default "1" this block is skipped, and a countryChosen of 0 counts as no choice.
            if (countryChosen == 0) {
                // Spinners do not take focus in touch mode by default, so both flags are set
                // before requestFocus moves focus to it.
                countrySpinner.setFocusable(true);
                countrySpinner.setFocusableInTouchMode(true);
                countrySpinner.requestFocus();
                // The error is drawn on the spinner's selected-item view, because there is no text
                // layout around the spinner. setError("") adds the error icon, and the item text
                // is replaced by the red required-choice message. Only the shown view changes, not
                // the adapter's list.
                TextView errorText = (TextView) countrySpinner.getSelectedView();
                errorText.setError("");
                errorText.setTextColor(Color.RED);//just to highlight that this is an error
                errorText.setText(getResources().getString(R.string.this_field_is_required_chosen));//changes the selected item text to this
                hasError = true;
            }
        }
        // The same rule for the plate type spinner, keyed on platTypeId and platTypeChosen.
        // platTypeId starts as "", which differs from "1", so this check runs whenever
        // platTypeChosen is still 0.
        if (!platTypeId.equals("1")) {
            if (platTypeChosen == 0) {
                platTypeSpinner.setFocusable(true);
                platTypeSpinner.setFocusableInTouchMode(true);
                platTypeSpinner.requestFocus();
                TextView errorText = (TextView) platTypeSpinner.getSelectedView();
                errorText.setError("");
                errorText.setTextColor(Color.RED);//just to highlight that this is an error
                errorText.setText(getResources().getString(R.string.this_field_is_required_chosen));//changes the selected item text to this
                hasError = true;
            }
        }
        // standardPlateMode picks between the domestic plate checks in this branch and the
        // per-country branches in the else. Its default is 1.
        if (standardPlateMode == 1) {
            // Motorcycle plates use motorNumEdit, so this standard number is validated only while
            // motorMode equals NO_VALUE. A filled field goes to the positive-value test; an empty
            // one falls to the else and is reported as required.
            if (!CommonUtils.textEquals(platNumEdit, "") && motorMode == NO_VALUE) {
                // The number is read whole, however long; text such as "12A" still throws instead
                // of reaching the error branch. A value of 0 or less, such as "0", is rejected.
                if (new java.math.BigInteger(platNumEdit.getText().toString().trim()).signum() > 0) {
                    // The untrimmed text is encoded. With input " 45", the sign test sees "45",
                    // but composedPlate is built from " 45".
                    composedPlate = AppLogger.encode(platNumEdit.getText().toString());
                    platNumTil.setError("");
                } else {
                    // Reached for values such as "0" or "-5", whose BigInteger sign is not
                    // positive; composedPlate then keeps its earlier value.
                    UrlBuilder.showError(EditMyVehicle.this, R.string.this_field_can_not_be_zero, platNumTil);
                    hasError = true;
                }
            } else {
                // With motorMode at 1 neither condition holds, and the standard number is not
                // checked at all.
                if (CommonUtils.textEquals(platNumEdit, "") && motorMode == NO_VALUE) {
                    UrlBuilder.showError(EditMyVehicle.this, R.string.this_field_is_required, platNumTil);
                    hasError = true;
                }
            }
            // govCodeVisible is 1 for plate types 1, 2 and 3 as set up by showPlatFields. Those
            // plates need a governorate code in addition to the number.
            if (govCodeVisible == 1) {
                // An empty code is reported as required, and the range test is skipped.
                if (CommonUtils.textEquals(platGovCodeEdit, "")) {
                    UrlBuilder.showError(EditMyVehicle.this, R.string.this_field_is_required, platGovCodeTil);
                    hasError = true;
                } else {
                    // A code that is not a whole number of up to nine digits counts as out of range.
                    int plateGov = platGovCodeEdit.getText().toString().matches("-?\\d{1,9}") ? Integer.parseInt(platGovCodeEdit.getText().toString()) : 0;
                    // The accepted range is 1 to 21. "7" passes, while "0", "22" and "-3" fail; a
                    // ten-digit value such as "1234567890" fails the pattern test, becomes 0 and
                    // fails as well.
                    if (plateGov > 0 && plateGov < 22) {
                        AppLogger.encode(platGovCodeEdit.getText().toString());
                        platGovCodeTil.setError("");
                    } else {
                        UrlBuilder.showError(EditMyVehicle.this, R.string.this_field_must_be_bitween_0_and_22, platGovCodeTil);
                        hasError = true;
                    }
                }
                // composedPlate is reassigned from the plate number after the code test, whatever
                // that test decided. In this branch it therefore holds the encoded number alone,
                // without the governorate code.
                composedPlate = AppLogger.encode(platNumEdit.getText().toString());
                platNumTil.setError("");
            } else {
                // With govCodeVisible at 0, maerethMode and yemenUniqueMode choose a two-part
                // plate. If neither is set, composedPlate keeps whatever the number check above
                // wrote.
                if (maerethMode == 1) {
                    // The raw text is compared here, so a code made only of spaces counts as
                    // filled.
                    if ("".equals(maerethCodeEdit.getText().toString())) {
                        UrlBuilder.showError(EditMyVehicle.this, R.string.this_field_is_required, maerethCodeTil);
                        hasError = true;
                    }
                    // The plate is built from the number, with "-" passed as the separator
                    // argument to UrlBuilder.appendFieldText, followed by the code text.
                    // showPlatFields reads a stored platNumber in the same two-part form,
                    // splitting it at "-". The composition happens even when the code is missing;
                    // hasError then stops the submit.
                    StringBuilder plateBuilder = new StringBuilder();
                    UrlBuilder.appendFieldText(platNumEdit, plateBuilder, "-");
                    composedPlate = AppLogger.encode(
                            plateBuilder.append(maerethCodeEdit.getText().toString()).toString()
                    );
                    platNumTil.setError("");
                } else if (yemenUniqueMode == 1) {
                    // The same two-part build for the types that set yemenUniqueMode. The second
                    // part comes from yemenUniquePlatNumEdit, which is required.
                    if (CommonUtils.textEquals(yemenUniquePlatNumEdit, "")) {
                        UrlBuilder.showError(EditMyVehicle.this, R.string.this_field_is_required, yemenUniqueNumTil);
                        hasError = true;
                    }
                    // As in the branch above, the plate is composed before hasError is consulted,
                    // so a failed check can still leave a partly empty composedPlate.
                    StringBuilder plateBuilder = new StringBuilder();
                    UrlBuilder.appendFieldText(platNumEdit, plateBuilder, "-");
                    composedPlate = AppLogger.encode(
                            plateBuilder.append(yemenUniquePlatNumEdit.getText().toString()).toString()
                    );
                    platNumTil.setError("");
                }
            }
            // Motorcycle plates require both the number and the letter code. composedPlate becomes
            // number + "-" + code once the code is present.
            if (motorMode == 1) {
                if ("".equals(motorNumEdit.getText().toString())) {
                    UrlBuilder.showError(EditMyVehicle.this, R.string.this_field_is_required, motorNumTil);
                    hasError = true;
                }
                // Written before the code is examined, so with an empty code composedPlate is left
                // holding only the encoded number.
                composedPlate = AppLogger.encode(motorNumEdit.getText().toString());
                platNumTil.setError("");
                if ("".equals(motorAlthCodeEdit.getText().toString())) {
                    UrlBuilder.showError(EditMyVehicle.this, R.string.this_field_is_required, motorAlthCodeTil);
                    hasError = true;
                } else {
                    String strTxt = motorAlthCodeEdit.getText().toString();
                    char[] charArr = strTxt.toCharArray();
                    // Each character is tested on its own against a number pattern. On a
                    // one-character string, that pattern matches only a digit, because "-" or "."
                    // alone lacks the required digit. "AB1" fails on the "1", and "12" shows the
                    // error once per digit.
                    for (char letter : charArr) {
                        String str = String.valueOf(letter);
                        if (str.matches("-?\\d+(.\\d+)?")) {

                            UrlBuilder.showError(EditMyVehicle.this, R.string.this_field_must_be_althibetic, motorAlthCodeTil);
                            hasError = true;
                        }
                    }
                    // Built from the raw code text even when a digit was found; in that case
                    // hasError prevents the dialog.
                    composedPlate = AppLogger.encode(motorNumEdit.getText().toString() + "-" + strTxt);
                    platNumTil.setError("");}
            }


            // Resetting the country to "1" after a domestic plate means the country check at the
            // top of the next submit is skipped.
            selectedCountryId = "1";
        } else {
            // Foreign plates: each flag selects one layout, tested in the order KSA, Oman, Kuwait,
            // UAE, Bahrain, Qatar, so if several were 1 the first wins. Unlike the domestic path,
            // composedPlate here is plain text and is not passed through AppLogger.encode.
            if (ksaMode == 1) {
                if (CommonUtils.textEquals(ksaNumEdit, "")) {
                    // These are bare EditTexts, so the error goes onto the field itself and
                    // requestFocus moves to it. When several fields fail, focus ends on the last
                    // failing one in the order checked.
                    ksaNumEdit.setError(getResources().getString(R.string.this_field_is_required));
                    ksaNumEdit.requestFocus();
                    hasError = true;
                }
                // The letter part is required, and each of its characters must be a non-digit,
                // using the same per-character test as the motorcycle code.
                if (CommonUtils.textEquals(ksaAlthEdit, "")) {
                    ksaAlthEdit.setError(getResources().getString(R.string.this_field_is_required));
                    ksaAlthEdit.requestFocus();
                    hasError = true;
                } else {
                    String strTxt = ksaAlthEdit.getText().toString();
                    char[] charArr = strTxt.toCharArray();
                    for (char letter : charArr) {
                        String str = String.valueOf(letter);
                        if (str.matches("-?\\d+(.\\d+)?")) {
                            ksaAlthEdit.setError(getResources().getString(R.string.this_field_must_be_althibetic));
                            ksaAlthEdit.requestFocus();
                            hasError = true;
                        }
                    }
                }
                // The plate is composed from the number field, passed through appendFieldText with
                // "-", followed by the letter text. This runs even after a failure, since hasError
                // gates the dialog.
                StringBuilder plateBuilder = new StringBuilder();
                UrlBuilder.appendFieldText(ksaNumEdit, plateBuilder, "-");
                composedPlate = plateBuilder.append(ksaAlthEdit.getText().toString()).toString();
                platNumTil.setError("");
            } else if (omanMode == 1) {

                // Same number-and-letters rule as the KSA branch, applied to the Oman fields.
                if (CommonUtils.textEquals(omanNumEdit, "")) {
                    omanNumEdit.setError(getResources().getString(R.string.this_field_is_required));
                    omanNumEdit.requestFocus();
                    hasError = true;
                }
                if (CommonUtils.textEquals(omanAlthEdit, "")) {
                    omanAlthEdit.setError(getResources().getString(R.string.this_field_is_required));
                    omanAlthEdit.requestFocus();
                    hasError = true;
                } else {
                    String strTxt = omanAlthEdit.getText().toString();
                    char[] charArr = strTxt.toCharArray();
                    for (char letter : charArr) {
                        String str = String.valueOf(letter);
                        if (str.matches("-?\\d+(.\\d+)?")) {
                            omanAlthEdit.setError(getResources().getString(R.string.this_field_must_be_althibetic));
                            omanAlthEdit.requestFocus();
                            hasError = true;
                        }
                    }
                }
                // Composed like the KSA plate, from the Oman number and letter fields.
                StringBuilder plateBuilder = new StringBuilder();
                UrlBuilder.appendFieldText(omanNumEdit, plateBuilder, "-");
                composedPlate = plateBuilder.append(omanAlthEdit.getText().toString()).toString();
                platNumTil.setError("");
            } else if (kuwaitMode == 1) {
                // Same number-and-letters rule as the KSA branch, applied to the Kuwait fields.
                if (CommonUtils.textEquals(kuwaitNumEdit, "")) {
                    kuwaitNumEdit.setError(getResources().getString(R.string.this_field_is_required));
                    kuwaitNumEdit.requestFocus();
                    hasError = true;
                }
                if (CommonUtils.textEquals(kuwaitAlthEdit, "")) {
                    kuwaitAlthEdit.setError(getResources().getString(R.string.this_field_is_required));
                    kuwaitAlthEdit.requestFocus();
                    hasError = true;
                } else {
                    String strTxt = kuwaitAlthEdit.getText().toString();
                    char[] charArr = strTxt.toCharArray();
                    for (char letter : charArr) {
                        String str = String.valueOf(letter);
                        if (str.matches("-?\\d+(.\\d+)?")) {
                            kuwaitAlthEdit.setError(getResources().getString(R.string.this_field_must_be_althibetic));
                            kuwaitAlthEdit.requestFocus();
                            hasError = true;
                        }
                    }
                }
                StringBuilder plateBuilder = new StringBuilder();
                UrlBuilder.appendFieldText(kuwaitNumEdit, plateBuilder, "-");
                composedPlate = plateBuilder.append(kuwaitAlthEdit.getText().toString()).toString();
                platNumTil.setError("");
            } else if (uaeMode == 1) {
                // Both UAE parts are required, but the second part gets no digit test, so "12" is
                // accepted there.
                if (CommonUtils.textEquals(uaeNumEdit, "")) {
                    uaeNumEdit.setError(getResources().getString(R.string.this_field_is_required));
                    uaeNumEdit.requestFocus();
                    hasError = true;
                }
                if (CommonUtils.textEquals(uaeAltEdit, "")) {
                    uaeAltEdit.setError(getResources().getString(R.string.this_field_is_required));
                    uaeAltEdit.requestFocus();
                    hasError = true;
                }
                // Composed from the UAE number and second part, with the same "-" separator
                // argument.
                StringBuilder plateBuilder = new StringBuilder();
                UrlBuilder.appendFieldText(uaeNumEdit, plateBuilder, "-");
                composedPlate = plateBuilder.append(uaeAltEdit.getText().toString()).toString();
                platNumTil.setError("");
            } else if (bahrainMode == 1) {
                // Bahrain and Qatar plates have a single number field, which is required and
                // copied into composedPlate as typed.
                if (CommonUtils.textEquals(bahrainNumEdit, "")) {
                    bahrainNumEdit.setError(getResources().getString(R.string.this_field_is_required));
                    bahrainNumEdit.requestFocus();
                    hasError = true;
                }
                composedPlate = bahrainNumEdit.getText().toString();
                platNumTil.setError("");
            } else if (qatarMode == 1) {
                if (CommonUtils.textEquals(qatarNumEdit, "")) {
                    qatarNumEdit.setError(getResources().getString(R.string.this_field_is_required));
                    qatarNumEdit.requestFocus();
                    hasError = true;
                }
                composedPlate = qatarNumEdit.getText().toString();
                platNumTil.setError("");
            } else {
                // No country flag is set, so composedPlate is cleared and only the shared checks
                // below decide the submit.
                composedPlate = "";
            }
        }
        // The licence type is required only when selectedLicenceTypeId differs from "1". With the
        // default "1", the error is cleared whatever licenceTypeSelected holds.
        if (!"1".equals(selectedLicenceTypeId) && licenceTypeSelected == 0) {
            UrlBuilder.showError(EditMyVehicle.this, R.string.this_field_is_required_chosen, licenceTypeTil);
            hasError = true;
        } else {
            licenceTypeTil.setError("");
        }

        // getText() is wrapped in requireNonNull, so a null Editable throws rather than passing.
        // The text is trimmed, so a field of spaces counts as empty.
        if (Objects.requireNonNull(carCardNoEdit.getText()).toString().trim().equals("")) {
            UrlBuilder.showError(EditMyVehicle.this, R.string.this_field_is_required, carCardNoTil);
            hasError = true;
        } else {
            carCardNoTil.setError("");
        }

        // The centre number follows the same trimmed emptiness rule as the card number.
        if (Objects.requireNonNull(centerNoEdit.getText()).toString().trim().equals("")) {
            UrlBuilder.showError(EditMyVehicle.this, R.string.this_field_is_required, centerNoTil);
            hasError = true;
        } else {
            centerNoTil.setError("");
        }

        // The national number must be at least 11 characters after trimming. "12345678901" passes,
        // and "1234567890" gets the max_11_is_required message; no upper limit or digit check is
        // applied.
        if (Objects.requireNonNull(ownerNationalNoEdit.getText()).toString().trim().equals("")) {
            UrlBuilder.showError(EditMyVehicle.this, R.string.this_field_is_required, ownerNationalTil);
            hasError = true;
        } else if (ownerNationalNoEdit.getText().toString().trim().length() >= 11) {
            ownerNationalTil.setError("");
        } else {
            UrlBuilder.showError(EditMyVehicle.this, R.string.max_11_is_required, ownerNationalTil);
            hasError = true;
        }
        // The mobile number must be at least 9 characters after trimming. "77123456" (8
        // characters) fails and "771234567" passes; its characters are not checked.
        if (Objects.requireNonNull(ownerMobileEdit.getText()).toString().trim().equals("")) {
            UrlBuilder.showError(EditMyVehicle.this, R.string.this_field_is_required, ownerMobileTil);
            hasError = true;
        } else if (ownerMobileEdit.getText().toString().trim().length() >= 9) {
            ownerMobileTil.setError("");
        } else {
            UrlBuilder.showError(EditMyVehicle.this, R.string.max_9_is_required, ownerMobileTil);
            hasError = true;
        }
        // On failure the view is enabled again so the user can correct the fields and resubmit. On
        // success it stays disabled and is handed to EditVehicleDialogListener together with the
        // activity.
        if (hasError) {
            view.setEnabled(true);
        } else {
            // platTypeId must hold a decimal number by this point; the default "" would make
            // parseInt throw.
            if (Integer.parseInt(platTypeId) > 3) {
                Integer.parseInt(selectedCountryId);
            }

            // Centre and card numbers are joined as centre-card, the layout onCreate splits
            // licenseNo with. Centre "12" and card "3456" give "12-3456" before encoding.
            final String cardNumber = AppLogger.encode(
                    new StringBuilder(
                            centerNoEdit.getText().toString()
                    ).append("-").append(carCardNoEdit.getText().toString()).toString()
            );

            // ViewFinder.ownerMobile is static, so the encoded mobile stays there after this
            // activity ends. It is set before the dialog appears, whether or not the user then
            // confirms.
            ViewFinder.ownerMobile = AppLogger.encode(ownerMobileEdit.getText().toString());
            Log.e("cardNumber", cardNumber);
            // The title joins the confirm and edit_my_vehicle strings. The message places the
            // trimmed, encoded mobile between two message strings. The positive button gets
            // EditVehicleDialogListener with the activity, 0 and the disabled view, and the
            // negative button gets CancelClickListener(0).
            new AlertDialog.Builder(EditMyVehicle.this)
                    .setTitle(
                            new StringBuilder(
                                    getString(R.string.confirm)
                            ).append(" ")
                                    .append(getString(R.string.edit_my_vehicle)).toString()
                    )
                    .setMessage(
                            new StringBuilder(
                                    getString(R.string.edit_vehicle_message))
                                    .append(" ")
                                    .append(
                                            AppLogger.encode(ownerMobileEdit.getText().toString().trim())
                                    )
                                    .append(" ")
                                    .append(getString(R.string.add_vehicle_message_rest)).toString()
                    )
                    .setIcon(R.drawable.ic_add)
                    .setPositiveButton(getString(R.string.ok), new EditVehicleDialogListener(EditMyVehicle.this, 0, view))
                    .setNegativeButton(getString(R.string.no), new CancelClickListener(0))
                    .show();
        }


    }

    public void attach_file_my_vehicle(View view) {

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the screen in a fixed order: extras, binding and toolbar, database, preferences,
     * views, watchers, plate layout, list data, then field pre-fill. Later steps read fields that
     * earlier ones set, so reordering them can leave nulls or empty values in use.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View binding supplies the toolbar. The other views are looked up with findViewById on
        // the same content view.
        binding = ActivityEditMyVehicleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // With no extras bundle, the vehicle fields keep their defaults: "" for most, and the text
        // "null" for vehicleId. A key missing from a present bundle gives null from getString
        // instead of "".
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            vehicleId = extras.getString("id");
            platNumber = extras.getString("tfldPlatNo");
            referenceId = extras.getString("referenceId");
            governorateId = extras.getString("governorate_id");
            cardTypeId = extras.getString("cardType_id");
            licenseNo = extras.getString("tfldLicenseNo");
            plateTypeId = extras.getString("plateType_id");
            plateTypeName = extras.getString("plateType");
            countryId = extras.getString("country_id");
            ownerNationalId = extras.getString("ownerNationalId");
            ownerMobileNum = extras.getString("ownerMobileNum");
            Log.e("net.selbeto.tpsapplication1.EditMyVehicle", " id=" + vehicleId
                    + " tfldPlatNo=" + platNumber
                    + " referenceId=" + referenceId
                    + " cardType_id=" + cardTypeId
                    + " tfldLicenseNo=" + licenseNo
                    + " plateType_id=" + plateTypeId
                    + " plateType=" + plateTypeName
                    + " countryId=" + countryId
                    + " ownerNationalId=" + ownerNationalId
                    + " ownerMobileNum=" + ownerMobileNum
            );
        }
        setSupportActionBar(binding.toolbar);
        dbHelper = new TrafficDatabaseHelper(this);


        // Of the values read here, only the token and the mobile are kept. The mobile is the first
        // pre-fill for the owner mobile field.
        preferences = getSharedPreferences("ALMEROR_APP_SR", Context.MODE_PRIVATE);
        preferences.getString("userFullName", "");
        preferences.getString("roles", "");
        authToken = preferences.getString("token", "");
        mobileNumber = preferences.getString("mobile", "");
        preferences.getString("userId", "192");

        cardImage = (ImageView) findViewById(R.id.card_iv);
        // The dialog is non-indeterminate and cannot be cancelled by back or an outside touch.
        progressDialog = new ProgressDialog(EditMyVehicle.this);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        carCardNoEdit = (TextInputEditText) findViewById(R.id.car_card_no_et);

        carCardNoTil = (TextInputLayout) findViewById(R.id.car_card_no_til);
        centerNoEdit = (TextInputEditText) this.findViewById(R.id.center_no_et);
        centerNoTil = (TextInputLayout) this.findViewById(R.id.center_no_til);

        ownerNationalTil = (TextInputLayout) findViewById(R.id.owner_national_no_til);
        ownerNationalNoEdit = (TextInputEditText) findViewById(R.id.owner_national_no_et);
        ownerMobileEdit = (TextInputEditText) findViewById(R.id.owner_mobile_et);
        // The stored mobile is only a default: ownerMobileNum from the extras replaces it at the
        // end of onCreate when non-empty.
        if (!"".equals(mobileNumber)) ownerMobileEdit.setText(mobileNumber);
        ownerMobileTil = (TextInputLayout) findViewById(R.id.owner_mobile_til);

        licenceTypeTil = (TextInputLayout) findViewById(R.id.car_licence_type_til);
        licenceTypeEdit = (AutoCompleteTextView) findViewById(R.id.car_licence_type_et);
        LinearLayout violationCheckLayout = (LinearLayout) findViewById(R.id.violation_check_layout);
        TextView violationCheckText = (TextView) findViewById(R.id.violation_check_tv);
        platTypeSpinner = (Spinner) this.findViewById(R.id.plat_type_sp);
        // Both spinners are disabled, so an existing vehicle's plate type and country are shown
        // but cannot be changed on this screen.
        platTypeSpinner.setEnabled(false);
        // setTooltipText is available from API 26 only, hence the version guard. The tooltip shows
        // the saved type name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            platTypeSpinner.setTooltipText(plateTypeName);
        countrySpinner = (Spinner) this.findViewById(R.id.country_sp);

        countrySpinner.setEnabled(false);
        platLayout = (LinearLayout) this.findViewById(R.id.plat_layout);
        platBorderLayout = (LinearLayout) this.findViewById(R.id.plat_border_layout);
        platGovLayout = (LinearLayout) this.findViewById(R.id.plat_gov_layout);
        platGovCodeLayout = (LinearLayout) this.findViewById(R.id.plat_gov_code_layout);
        platMaerethLayout = (LinearLayout) this.findViewById(R.id.plat_maereth_layout);
        LinearLayout platChoiceLayout = (LinearLayout) this.findViewById(R.id.choose_plat_layout);
        maerethCodeEdit = (EditText) this.findViewById(R.id.plat_maereth_code_et);
        maerethCodeTil = (TextInputLayout) findViewById(R.id.plat_maereth_code_til);
        platHeaderLayout = (LinearLayout) this.findViewById(R.id.plat_header_layout);
        platMotorLayout=(LinearLayout)this.findViewById(R.id.plat_motor_layout);
        yemenLabel = (TextView) this.findViewById(R.id.yemen_label_layout);
        dashLabel = (TextView) this.findViewById(R.id.dash_tv);
        platNumEdit = (EditText) this.findViewById(R.id.plat_num_et);
        platNumTil = (TextInputLayout) this.findViewById(R.id.plat_num_til);
        motorNumEdit = (EditText) this.findViewById(R.id.plat_motor_num_et);
        motorNumTil = (TextInputLayout) this.findViewById(R.id.plat_motor_num_til);
        platGovCodeEdit = (EditText) this.findViewById(R.id.plat_gov_code_et);
        platGovCodeTil = (TextInputLayout) this.findViewById(R.id.plat_gov_code_til);
        motorAlthCodeEdit=(EditText)this.findViewById(R.id.plat_motor_alth_code_et);
        motorAlthCodeTil = (TextInputLayout) this.findViewById(R.id.plat_motor_alth_code_til);
        yemenUniquePlatNumEdit = (EditText) this.findViewById(R.id.yemen_unique_plat_num_et);
        yemenUniquePlatLayout = (LinearLayout) this.findViewById(R.id.yemen_unique_plat_layout);
        yemenUniquePlatLabel = (TextView) this.findViewById(R.id.yemen_unique_plat_tv);
        yemenUniqueNumTil = (TextInputLayout) this.findViewById(R.id.yemen_unique_plat_num_til);
        glPlatLayout = (LinearLayout) this.findViewById(R.id.gl_plat_layout);
        bahrainPlatBorderLayout = (LinearLayout) this.findViewById(R.id.bahreen_plat_border_layout);
        bahrainNumEdit = (EditText) this.findViewById(R.id.bahreen_plat_num_et);
        qatarPlatBorderLayout = (LinearLayout) this.findViewById(R.id.qater_plat_border_layout);
        qatarNumEdit = (EditText) this.findViewById(R.id.qater_plat_num_et);
        uaePlatBorderLayout = (LinearLayout) this.findViewById(R.id.uea_plat_border_layout);
        uaeNumEdit = (EditText) this.findViewById(R.id.uea_plat_num_et);
        uaeAltEdit = (EditText) this.findViewById(R.id.uae_plat_alt_et);
        omanPlatBorderLayout = (LinearLayout) this.findViewById(R.id.oman_plat_border_layout);
        omanNumEdit = (EditText) this.findViewById(R.id.oman_plat_num_et);
        omanAlthEdit = (EditText) this.findViewById(R.id.oman_plat_alth_et);
        kuwaitPlatBorderLayout = (LinearLayout) this.findViewById(R.id.kuwit_plat_border_layout);
        kuwaitNumEdit = (EditText) this.findViewById(R.id.kuwit_plat_num_et);
        kuwaitAlthEdit = (EditText) this.findViewById(R.id.kuwit_plat_alth_et);
        ksaPlatLayout = (LinearLayout) this.findViewById(R.id.ksa_plat_layout);
        ksaAlthEdit = (EditText) this.findViewById(R.id.ksa_plat_alth_et);
        ksaNumEdit = (EditText) this.findViewById(R.id.ksa_plat_num_et);
        platTypeLabel = (TextView) this.findViewById(R.id.plat_type_tv);

        new ArrayList();
        // The lists are created before showPlatFields runs and before any cursor row is added.
        platTypeNames = new ArrayList();
        platTypeIds = new ArrayList();
        countryNames = new ArrayList();
        countryIds = new ArrayList();
        licenceTypeNames = new ArrayList();
        licenceTypeIds = new ArrayList();
        // build helper text and text watchers
        buildHelperTextAndWatchers();
        // Index 0 of the plate type lists holds the vehicle's saved type, so the spinner, whose
        // selection starts at position 0, displays it. Database types follow from index 1.
        platTypeNames.add(0, plateTypeName);
        platTypeIds.add(0, plateTypeId);
        // showPlatFields runs on the saved type before the list data is loaded, so the plate
        // fields are filled from platNumber and governorateId at once. plateTypeId must be
        // numeric, or it throws NumberFormatException.
        showPlatFields(plateTypeName, plateTypeId);
        try {
            // The do-while reads a row before calling moveToNext, so it relies on dbHelper
            // returning the cursor already on its first row. A null or empty cursor leaves only
            // the saved type in the lists.
            platTypeCursor = dbHelper.getPlatTypes();
            if ((platTypeCursor != null) && (platTypeCursor.getCount() > 0)) {
                int index = 1;
                do {
                    platTypeNames.add(index, platTypeCursor.getString(platTypeCursor.getColumnIndex(dbHelper.platTypeNameColumn)));
                    platTypeIds.add(index, platTypeCursor.getString(platTypeCursor.getColumnIndex(dbHelper.codeColumn)));

                    index++;
                } while (platTypeCursor.moveToNext());
            }
            countryCursor = dbHelper.getCountryCodings();
            // Unlike the plate type cursor, this one is not null-checked. A NullPointerException
            // here lands in the catch below and skips the rest of the try, the adapters included.
            if (countryCursor.getCount() > 0) {
                int index = 0;
                do {
                    countryNames.add(index, countryCursor.getString(countryCursor.getColumnIndex(dbHelper.colNameAr)));
                    countryIds.add(index, countryCursor.getString(countryCursor.getColumnIndex(dbHelper.codeColumn)));

                    index++;
                } while (countryCursor.moveToNext());
            }

            // Licence type names come from bpointCodeColumn and ids from colCardTypeId, both
            // indexed from 0.
            licenceTypeCursor = dbHelper.getCarCardTypes();
            if (licenceTypeCursor.getCount() > 0) {
                int index = 0;
                do {
                    licenceTypeNames.add(index, licenceTypeCursor.getString(licenceTypeCursor.getColumnIndex(dbHelper.bpointCodeColumn)));
                    licenceTypeIds.add(index, licenceTypeCursor.getString(licenceTypeCursor.getColumnIndex(dbHelper.colCardTypeId)));

                    index++;
                } while (licenceTypeCursor.moveToNext());
            }
            // The adapters wrap the raw lists with the built-in simple_spinner_item layout. Its
            // selected view is a TextView, which is what edit_my_vehicle's cast relies on.
            ArrayAdapter<String> platTypeAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, platTypeNames);
            platTypeSpinner.setAdapter(platTypeAdapter);
            ArrayAdapter<String> countryAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, countryNames);
            countrySpinner.setAdapter(countryAdapter);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                platTypeSpinner.setTooltipText(plateTypeName);
            // add selected listener for spinners
            platTypeSpinner.setOnItemSelectedListener(new VehicleSpinnerListener(this, 0));
            // Listeners are attached after the adapters. The int passed, 0 for plate type and 1
            // for country, is what tells the two VehicleSpinnerListener instances apart.
            countrySpinner.setOnItemSelectedListener(new VehicleSpinnerListener(this, 1));
            ArrayAdapter<String> licenceTypeAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, licenceTypeNames
            );
            // The licence type field is an AutoCompleteTextView fed by licenceTypeNames. Its
            // item-click listener is attached after the try block, so it is set even when loading
            // fails partway.
            licenceTypeEdit.setAdapter(licenceTypeAdapter);
        } catch (NullPointerException ex) {
            // Any NullPointerException from the loading block ends up here. The trace and message
            // are logged, and onCreate continues with whatever adapters were already set.
            ex.printStackTrace();
            final String errMessage = ex.getMessage();
            Log.e("net.selbeto.tpsapplication1.EditMyVehicle", Objects.requireNonNull(errMessage));
        }
        licenceTypeEdit.setOnItemClickListener(new PlateItemClickListener(3, this));
        // licence number is stored as "center-card"
        if (!"".equals(licenseNo)) {
            // "12-3456" puts "12" in the centre field and "3456" in the card field, reversing the
            // join in edit_my_vehicle. A value without "-" goes whole into the card field, and
            // parts after the second are dropped.
            String[] licenceNoArr = licenseNo.split("-");
            if (licenceNoArr.length > 1) {
                carCardNoEdit.setText(licenceNoArr[1]);
                centerNoEdit.setText(licenceNoArr[0]);
            } else carCardNoEdit.setText(licenseNo);
        }
        // Non-empty extras overwrite the fields; the owner mobile from the extras replaces the
        // preferences value set earlier.
        if (!"".equals(ownerNationalId)) ownerNationalNoEdit.setText(ownerNationalId);
        if (!"".equals(ownerMobileNum)) ownerMobileEdit.setText(ownerMobileNum);
    }

    /**
     * Shows the layout for one plate type and sets the mode flags (yemenUniqueMode, motorMode,
     * govCodeVisible, maerethMode) that edit_my_vehicle branches on. It also pre-fills the plate
     * fields from platNumber and governorateId. Every branch, the final else too, resets all four
     * flags, so switching types leaves no stale mode behind. platType_id must be
     * numeric, or parseInt throws.
     */
    public final void showPlatFields(String item, String platType_id) {
        {

            // Parsing happens before any view is touched, so on non-numeric input the layout is
            // left unchanged.
            int platTypeCode = Integer.parseInt(platType_id);
            // Every branch tests the item argument, the type picked. Id 2 accepts any of four
            // spellings of the name. The branch first shows platLayout, which the else branch hides.
            if (platTypeCode == 2 && ("اجرة".equals(item) || "أجرة".equals(item) || "اجره".equals(item) || "أجره".equals(item))) {
                platLayout.setVisibility(View.VISIBLE);
                Log.e("net.selbeto.tpsapplication1.EditMyVehicle.DevUser", "platType_id=" + platTypeCode + "  selectedPlatItem=" + plateTypeName);
                // For types 1 to 3, the number and the governorate code are pre-filled into
                // separate fields, because govCodeVisible 1 has edit_my_vehicle validate them
                // separately.
                if (!"".equals(platNumber)) platNumEdit.setText(platNumber);
                if (!"".equals(governorateId)) platGovCodeEdit.setText(governorateId);

                platBorderLayout.setVisibility(View.VISIBLE);
                platMotorLayout.setVisibility(View.GONE);
                UrlBuilder.setBackgroundRes(EditMyVehicle.this, R.drawable.yellow, platLayout);
                UrlBuilder.setBackgroundRes(EditMyVehicle.this, R.drawable.transparent_head, platHeaderLayout);
                platTypeLabel.setText(item);
                platGovCodeLayout.setVisibility(View.VISIBLE);
                platMaerethLayout.setVisibility(View.GONE);
                yemenUniquePlatLayout.setVisibility(View.GONE);

                platGovLayout.setVisibility(View.VISIBLE);

                yemenLabel.setVisibility(View.VISIBLE);
                dashLabel.setVisibility(View.VISIBLE);
                // govCodeVisible 1 makes edit_my_vehicle require a governorate code from 1 to 21
                // for this type.
                yemenUniqueMode = 0;
                motorMode = 0;
                govCodeVisible = 1;
                maerethMode = 0;
                UrlBuilder.setBackgroundRes(EditMyVehicle.this, R.drawable.plat, platBorderLayout);
            } else if (platTypeCode == 1 && "خصوصي".equals(item)) {
                // Type 1 needs both id 1 and this exact name. Its label comes from
                // R.string.khasosi rather than from the item text.
                if (!"".equals(platNumber)) platNumEdit.setText(platNumber);
                if (!"".equals(governorateId)) platGovCodeEdit.setText(governorateId);

                platBorderLayout.setVisibility(View.VISIBLE);
                platMotorLayout.setVisibility(View.GONE);
                UrlBuilder.setBackgroundRes(EditMyVehicle.this, R.drawable.blue, platLayout);
                UrlBuilder.setBackgroundRes(EditMyVehicle.this, R.drawable.transparent_head, platHeaderLayout);
                platTypeLabel.setText(getString(R.string.khasosi));
                platGovCodeLayout.setVisibility(View.VISIBLE);
                platMaerethLayout.setVisibility(View.GONE);
                yemenUniquePlatLayout.setVisibility(View.GONE);
                platGovLayout.setVisibility(View.VISIBLE);

                yemenLabel.setVisibility(View.VISIBLE);
                dashLabel.setVisibility(View.VISIBLE);
                yemenUniqueMode = 0;
                motorMode = 0;
                govCodeVisible = 1;
                maerethMode = 0;
                UrlBuilder.setBackgroundRes(EditMyVehicle.this, R.drawable.plat, platBorderLayout);
            } else if (platTypeCode == 3 && "نقل".equals(item)) {
                if (!"".equals(platNumber)) platNumEdit.setText(platNumber);
                if (!"".equals(governorateId)) platGovCodeEdit.setText(governorateId);

                platBorderLayout.setVisibility(View.VISIBLE);
                platMotorLayout.setVisibility(View.GONE);
                // Type 3 needs id 3 and its name; it gets the red colour and the label from
                // R.string.naqel.
                UrlBuilder.setBackgroundRes(EditMyVehicle.this, R.drawable.red, platLayout);
                platHeaderLayout.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.transparent_head));
                UrlBuilder.setBackgroundRes(EditMyVehicle.this, R.drawable.plat, platBorderLayout);
                platGovLayout.setVisibility(View.VISIBLE);
                platTypeLabel.setText(getString(R.string.naqel));
                platGovCodeLayout.setVisibility(View.VISIBLE);
                platMaerethLayout.setVisibility(View.GONE);
                yemenUniquePlatLayout.setVisibility(View.GONE);
                yemenLabel.setVisibility(View.VISIBLE);
                dashLabel.setVisibility(View.VISIBLE);
                yemenUniqueMode = 0;
                motorMode = 0;
                govCodeVisible = 1;
                maerethMode = 0;
            } else if ("معارض".equals(item)) {
                // Two-part plate: the stored number is split at "-". "345-12" puts "345" in
                // platNumEdit and "12" in maerethCodeEdit; a value without "-" fills only the
                // number.
                if (!"".equals(platNumber)) {
                    String[] platNostrArr = platNumber.split("-");
                    if (platNostrArr.length > 1) {
                        platNumEdit.setText(platNostrArr[0]);
                        maerethCodeEdit.setText(platNostrArr[1]);
                    } else platNumEdit.setText(platNumber);
                }

                platBorderLayout.setVisibility(View.VISIBLE);
                platMotorLayout.setVisibility(View.GONE);
                UrlBuilder.setBackgroundRes(EditMyVehicle.this, R.drawable.white, platLayout);

                platHeaderLayout.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.transparent_head));
                platTypeLabel.setText(getString(R.string.yemenEn));
                // The governorate code is hidden here, and govCodeVisible 0 below makes
                // edit_my_vehicle require maerethCodeEdit instead.
                platGovCodeLayout.setVisibility(View.GONE);
                platMaerethLayout.setVisibility(View.VISIBLE);
                yemenUniquePlatLayout.setVisibility(View.GONE);

                platGovLayout.setVisibility(View.GONE);

                yemenLabel.setVisibility(View.VISIBLE);
                dashLabel.setVisibility(View.VISIBLE);

                yemenUniqueMode = 0;
                motorMode = 0;
                govCodeVisible = 0;
                // maerethMode 1 routes edit_my_vehicle to the number-plus-code build.
                maerethMode = 1;

                UrlBuilder.setBackgroundRes(EditMyVehicle.this, R.drawable.plat, platBorderLayout);
            } else if ("هيئة سياسية".equals(item)) {
                // Same split as the branch above, with the second part going to
                // yemenUniquePlatNumEdit.
                if (!"".equals(platNumber)) {
                    String[] platNostrArr = platNumber.split("-");
                    if (platNostrArr.length > 1) {
                        platNumEdit.setText(platNostrArr[0]);
                        yemenUniquePlatNumEdit.setText(platNostrArr[1]);
                    } else platNumEdit.setText(platNumber);
                }

                platBorderLayout.setVisibility(View.VISIBLE);
                platMotorLayout.setVisibility(View.GONE);
                UrlBuilder.setBackgroundRes(EditMyVehicle.this, R.drawable.white, platLayout);

                platHeaderLayout.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.transparent_head));
                UrlBuilder.setBackgroundRes(EditMyVehicle.this, R.drawable.plat2, platBorderLayout);
                platGovLayout.setVisibility(View.GONE);
                platGovCodeLayout.setVisibility(View.GONE);
                yemenUniquePlatLayout.setVisibility(View.VISIBLE);
                platMaerethLayout.setVisibility(View.GONE);
                // The branches that show yemenUniquePlatLayout differ only in its corner drawable
                // and label text, and all of them set yemenUniqueMode 1.
                UrlBuilder.setBackgroundRes(EditMyVehicle.this, R.drawable.red_left_corner, yemenUniquePlatLayout);
                yemenUniquePlatLabel.setText(this.getResources().getString(R.string.da));
                yemenUniqueNumTil.setVisibility(View.VISIBLE);

                platTypeLabel.setText(getString(R.string.yemenEn));
                yemenLabel.setVisibility(View.VISIBLE);
                dashLabel.setVisibility(View.VISIBLE);

                // yemenUniqueMode 1 makes edit_my_vehicle require the second number and compose
                // number, separator and second number.
                yemenUniqueMode = 1;
                motorMode = 0;
                govCodeVisible = 0;
                maerethMode = 0;
            } else if ("هيئة قنصلية".equals(item)) {
                if (!"".equals(platNumber)) {
                    String[] platNostrArr = platNumber.split("-");
                    if (platNostrArr.length > 1) {
                        platNumEdit.setText(platNostrArr[0]);
                        yemenUniquePlatNumEdit.setText(platNostrArr[1]);
                    } else platNumEdit.setText(platNumber);
                }

                platBorderLayout.setVisibility(View.VISIBLE);
                platMotorLayout.setVisibility(View.GONE);
                UrlBuilder.setBackgroundRes(EditMyVehicle.this, R.drawable.white, platLayout);

                platHeaderLayout.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.transparent_head));
                UrlBuilder.setBackgroundRes(EditMyVehicle.this, R.drawable.plat2, platBorderLayout);
                platGovLayout.setVisibility(View.GONE);
                platGovCodeLayout.setVisibility(View.GONE);
                platMaerethLayout.setVisibility(View.GONE);
                yemenUniquePlatLayout.setVisibility(View.VISIBLE);
                UrlBuilder.setBackgroundRes(EditMyVehicle.this, R.drawable.green_left_corner, yemenUniquePlatLayout);
                yemenUniquePlatLabel.setText(this.getResources().getString(R.string.qa));
                yemenUniqueNumTil.setVisibility(View.VISIBLE);

                platTypeLabel.setText(getString(R.string.yemenEn));
                yemenLabel.setVisibility(View.VISIBLE);
                dashLabel.setVisibility(View.VISIBLE);

                yemenUniqueMode = 1;
                motorMode = 0;
                govCodeVisible = 0;
                maerethMode = 0;
            } else if ("امم متحدة".equals(item)) {
                if (!"".equals(platNumber)) {
                    String[] platNostrArr = platNumber.split("-");
                    if (platNostrArr.length > 1) {
                        platNumEdit.setText(platNostrArr[0]);
                        yemenUniquePlatNumEdit.setText(platNostrArr[1]);
                    } else platNumEdit.setText(platNumber);
                }

                platBorderLayout.setVisibility(View.VISIBLE);
                platMotorLayout.setVisibility(View.GONE);
                UrlBuilder.setBackgroundRes(EditMyVehicle.this, R.drawable.white, platLayout);

                platHeaderLayout.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.transparent_head));
                UrlBuilder.setBackgroundRes(EditMyVehicle.this, R.drawable.plat2, platBorderLayout);
                platGovLayout.setVisibility(View.GONE);
                platGovCodeLayout.setVisibility(View.GONE);
                platMaerethLayout.setVisibility(View.GONE);
                yemenUniquePlatLayout.setVisibility(View.VISIBLE);
                UrlBuilder.setBackgroundRes(EditMyVehicle.this, R.drawable.red_left_corner, yemenUniquePlatLayout);
                // Two strings joined by a newline, so the label shows on two lines.
                yemenUniquePlatLabel.setText(this.getResources().getString(R.string.un_ar) + "\n" + this.getResources().getString(R.string.un));
                yemenUniqueNumTil.setVisibility(View.VISIBLE);

                platTypeLabel.setText(getString(R.string.yemenEn));
                yemenLabel.setVisibility(View.VISIBLE);
                dashLabel.setVisibility(View.VISIBLE);

                yemenUniqueMode = 1;
                motorMode = 0;
                govCodeVisible = 0;
                maerethMode = 0;
            } else if ("حكومي".equals(item)) {
                // Single-number type: the whole platNumber goes into platNumEdit, and
                // govCodeVisible 0 means only the number is validated.
                if (!"".equals(platNumber)) platNumEdit.setText(platNumber);

                platBorderLayout.setVisibility(View.VISIBLE);
                platMotorLayout.setVisibility(View.GONE);
                UrlBuilder.setBackgroundRes(EditMyVehicle.this, R.drawable.green, platLayout);
                platHeaderLayout.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.transparent_head));
                UrlBuilder.setBackgroundRes(EditMyVehicle.this, R.drawable.plat1, platBorderLayout);
                platGovLayout.setVisibility(View.GONE);
                platMaerethLayout.setVisibility(View.GONE);
                yemenUniquePlatLayout.setVisibility(View.GONE);
                platTypeLabel.setText(getString(R.string.hakumi));
                yemenLabel.setVisibility(View.VISIBLE);
                dashLabel.setVisibility(View.VISIBLE);

                yemenUniqueMode = 0;
                motorMode = 0;
                govCodeVisible = 0;
                maerethMode = 0;
            } else if ("شرطة".equals(item) || "شرطه".equals(item)) {
                // Either of two spellings of the name selects this type.
                if (!"".equals(platNumber)) platNumEdit.setText(platNumber);

                platBorderLayout.setVisibility(View.VISIBLE);
                platMotorLayout.setVisibility(View.GONE);
                UrlBuilder.setBackgroundRes(EditMyVehicle.this, R.drawable.purple, platLayout);
                platHeaderLayout.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.transparent_head));
                UrlBuilder.setBackgroundRes(EditMyVehicle.this, R.drawable.plat1, platBorderLayout);
                platGovLayout.setVisibility(View.GONE);
                platMaerethLayout.setVisibility(View.GONE);
                yemenUniquePlatLayout.setVisibility(View.GONE);
                platTypeLabel.setText(getString(R.string.police));
                // This branch and the army branch hide yemenLabel and dashLabel. The other named
                // branches, apart from the motorcycle one, show them.
                yemenLabel.setVisibility(View.GONE);
                dashLabel.setVisibility(View.GONE);

                yemenUniqueMode = 0;
                motorMode = 0;
                govCodeVisible = 0;
                maerethMode = 0;
            } else if ("ادخال جمركي".equals(item)) {
                if (!"".equals(platNumber)) platNumEdit.setText(platNumber);

                platBorderLayout.setVisibility(View.VISIBLE);
                platMotorLayout.setVisibility(View.GONE);
                UrlBuilder.setBackgroundRes(EditMyVehicle.this, R.drawable.white, platLayout);
                platHeaderLayout.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.transparent_head));
                UrlBuilder.setBackgroundRes(EditMyVehicle.this, R.drawable.plat1, platBorderLayout);
                platGovLayout.setVisibility(View.GONE);
                platMaerethLayout.setVisibility(View.GONE);
                yemenLabel.setVisibility(View.VISIBLE);
                yemenUniquePlatLayout.setVisibility(View.GONE);
                dashLabel.setVisibility(View.VISIBLE);

                yemenUniqueMode = 0;
                motorMode = 0;
                govCodeVisible = 0;
                maerethMode = 0;
                // The label is taken from item itself, as in the id 2 branch, rather than from a
                // string resource.
                platTypeLabel.setText(item);
            } else if ("ادخال مؤقت".equals(item)) {
                // The saved number fills only platNumEdit here, without the "-" split used by the
                // other yemenUniqueMode types, so yemenUniquePlatNumEdit starts empty.
                if (!"".equals(platNumber)) platNumEdit.setText(platNumber);

                platBorderLayout.setVisibility(View.VISIBLE);
                platMotorLayout.setVisibility(View.GONE);
                UrlBuilder.setBackgroundRes(EditMyVehicle.this, R.drawable.white, platLayout);
                platHeaderLayout.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.transparent_head));
                UrlBuilder.setBackgroundRes(EditMyVehicle.this, R.drawable.plat2, platBorderLayout);
                platGovLayout.setVisibility(View.GONE);
                platMaerethLayout.setVisibility(View.GONE);
                platGovCodeLayout.setVisibility(View.GONE);

                yemenUniquePlatLayout.setVisibility(View.VISIBLE);
                UrlBuilder.setBackgroundRes(EditMyVehicle.this, R.drawable.transparent_left_corner, yemenUniquePlatLayout);
                yemenUniquePlatLabel.setText(this.getResources().getString(R.string.temp));

                yemenUniqueNumTil.setVisibility(View.VISIBLE);
                platTypeLabel.setText(getString(R.string.yemenEn));

                yemenLabel.setVisibility(View.VISIBLE);
                dashLabel.setVisibility(View.VISIBLE);

                yemenUniqueMode = 1;
                motorMode = 0;
                govCodeVisible = 0;
                maerethMode = 0;
            } else if ("اليمن دولي".equals(item)) {
                if (!"".equals(platNumber)) {
                    String[] platNostrArr = platNumber.split("-");
                    if (platNostrArr.length > 1) {
                        platNumEdit.setText(platNostrArr[0]);
                        yemenUniquePlatNumEdit.setText(platNostrArr[1]);
                    } else platNumEdit.setText(platNumber);
                }

                platBorderLayout.setVisibility(View.VISIBLE);
                platMotorLayout.setVisibility(View.GONE);
                UrlBuilder.setBackgroundRes(EditMyVehicle.this, R.drawable.white, platLayout);

                platHeaderLayout.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.transparent_head));
                UrlBuilder.setBackgroundRes(EditMyVehicle.this, R.drawable.plat2, platBorderLayout);
                platGovLayout.setVisibility(View.GONE);
                platGovCodeLayout.setVisibility(View.GONE);
                platMaerethLayout.setVisibility(View.GONE);
                yemenUniquePlatLayout.setVisibility(View.VISIBLE);
                UrlBuilder.setBackgroundRes(EditMyVehicle.this, R.drawable.red_left_corner, yemenUniquePlatLayout);
                yemenUniquePlatLabel.setText(this.getResources().getString(R.string.international));
                yemenUniqueNumTil.setVisibility(View.VISIBLE);
                platTypeLabel.setText(getString(R.string.yemenEn));
                yemenLabel.setVisibility(View.VISIBLE);
                dashLabel.setVisibility(View.VISIBLE);

                yemenUniqueMode = 1;
                motorMode = 0;
                govCodeVisible = 0;
                maerethMode = 0;
            } else if ("جيش".equals(item)) {
                if (!"".equals(platNumber)) platNumEdit.setText(platNumber);

                platBorderLayout.setVisibility(View.VISIBLE);
                platMotorLayout.setVisibility(View.GONE);
                UrlBuilder.setBackgroundRes(EditMyVehicle.this, R.drawable.milky, platLayout);
                // The army plate sets the header to red_head. Every other branch that sets the
                // header uses transparent_head.
                UrlBuilder.setBackgroundRes(EditMyVehicle.this, R.drawable.red_head, platHeaderLayout);
                yemenUniquePlatLayout.setVisibility(View.GONE);
                UrlBuilder.setBackgroundRes(EditMyVehicle.this, R.drawable.plat1, platBorderLayout);
                platGovLayout.setVisibility(View.GONE);
                platMaerethLayout.setVisibility(View.GONE);
                yemenLabel.setVisibility(View.GONE);
                dashLabel.setVisibility(View.GONE);
                platTypeLabel.setText(getString(R.string.army));
                yemenUniqueMode = 0;
                motorMode = 0;
                govCodeVisible = 0;
                maerethMode = 0;
            }else if("دراجة نارية".equals(item))
            {
                // The motorcycle number is split into motorNumEdit and motorAlthCodeEdit, so
                // "5678-AB" gives "5678" and "AB".
                if (!"".equals(platNumber)) {
                    String[] platNostrArr = platNumber.split("-");
                    if (platNostrArr.length > 1) {
                        motorNumEdit.setText(platNostrArr[0]);
                        motorAlthCodeEdit.setText(platNostrArr[1]);
                    } else motorNumEdit.setText(platNumber);
                }
                // The car plate frame is hidden and the motorcycle frame shown; the header and
                // labels are left as they were.
                platBorderLayout.setVisibility(View.GONE);
                platMotorLayout.setVisibility(View.VISIBLE);
                UrlBuilder.setBackgroundRes(EditMyVehicle.this, R.drawable.white, platLayout);

                yemenUniqueMode = 0;
                // motorMode 1 makes edit_my_vehicle skip the standard number and validate the
                // motorcycle number and letter code instead.
                motorMode = 1;
                govCodeVisible = 0;
                maerethMode = 0;
            }
            else {
                // The plate stays hidden; its number is kept as loaded, with no code to require.
                if (!"".equals(platNumber)) platNumEdit.setText(platNumber);
                platLayout.setVisibility(View.GONE);
                // With every flag at 0, edit_my_vehicle still requires a positive number in
                // platNumEdit even though the plate is out of view, and composedPlate comes from
                // that check alone.
                yemenUniqueMode = 0;motorMode = 0;govCodeVisible = 0;maerethMode = 0;
            }
        }
    }

    /**
     * Must run after the views are bound in onCreate, since it dereferences those fields. Each of
     * the nine watchers gets the activity plus an index from 0 to 8, and that index is the only
     * difference between them.
     */
    private void buildHelperTextAndWatchers() {
        // Helper text under the national number field, prefixed with "* ".
        ownerNationalTil.setHelperText("* " + getString(R.string.owner_national_num_msg));

        platGovCodeEdit.addTextChangedListener(new FieldValidationWatcher(EditMyVehicle.this, 0));
        maerethCodeEdit.addTextChangedListener(new FieldValidationWatcher(EditMyVehicle.this, 1));
        platNumEdit.addTextChangedListener(new FieldValidationWatcher(EditMyVehicle.this, 2));
        yemenUniquePlatNumEdit.addTextChangedListener(new FieldValidationWatcher(EditMyVehicle.this, 3));
        carCardNoEdit.addTextChangedListener(new FieldValidationWatcher(EditMyVehicle.this, 4));
        motorAlthCodeEdit.addTextChangedListener(new FieldValidationWatcher(EditMyVehicle.this, 5));
        ksaAlthEdit.addTextChangedListener(new FieldValidationWatcher(EditMyVehicle.this, 6));
        omanAlthEdit.addTextChangedListener(new FieldValidationWatcher(EditMyVehicle.this, 7));
        kuwaitAlthEdit.addTextChangedListener(new FieldValidationWatcher(EditMyVehicle.this, 8));

    }
}
