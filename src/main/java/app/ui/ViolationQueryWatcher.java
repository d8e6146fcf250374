/*
 * Validates the plate fields of a ViolationQueryActivity as the user types. Bad input gets an
 * error and focus through CommonUtils.setErrorFromResource, and accepted numbers are stored in the
 * activity's plateNumber or plateCode fields. Most cases also hide totalLayout while the input
 * changes. caseIndex, fixed at construction, selects one rule block in each callback.
 * onTextChanged and afterTextChanged run mostly the same rules for each edit, so a value can be
 * stored and an error set twice; the alphabetic cases test only the last character during the
 * change, but the whole text afterwards.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import net.selbeto.tpsapplication1.R;
import net.selbeto.tpsapplication1.ViolationQueryActivity;

/**
 * Watches violation query fields, applies numeric and alphabetic validation
 * and hides the total layout while the input changes.
 */
public final class ViolationQueryWatcher implements TextWatcher {

    /**
     * Holds the views, and the plateNumber and plateCode fields, that the rules read and write; it
     * must not be null.
     */
    public final ViolationQueryActivity activity;
    /**
     * 0 to 7 select their own case; any other value runs the default kuwaitPlateAlthEditText
     * check.
     */
    public final int caseIndex;

    public ViolationQueryWatcher(ViolationQueryActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    /**
     * No state is captured before the change.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i1, int i2, int i3) {
    }

    /**
     * Reads the whole new text; the position arguments are ignored.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        switch (caseIndex) {
            case 0: {
                ViolationQueryActivity activity = this.activity;
                if (!"".equals(charSequence.toString())) {

                    String textStr = charSequence.toString();
                    // Only whole numbers of up to nine digits pass, so parseInt never throws. "-5"
                    // passes and is rejected below as not positive.
                    if (textStr.matches("-?\\d{1,9}"))
                    if (Integer.parseInt(charSequence.toString()) > 0)
                        activity.plateNumber = charSequence.toString();
                    else {
                            // The else pairs with the inner if, so only a short whole number that
                            // is 0 or negative, such as "0", gets this error. "12" is stored as
                            // plateNumber, and "1a" is neither stored nor flagged.
                            CommonUtils.setErrorFromResource(activity, R.string.this_field_can_not_be_zero, activity.plateNumEditText);
                            activity.plateNumEditText.requestFocus();
                        }
                    // Any non-empty text hides totalLayout, even text that failed the checks, so
                    // an earlier total disappears as soon as the number changes. Emptying the
                    // field does not hide it.
                    if (activity.totalLayout.isShown())
                        activity.totalLayout.setVisibility(View.GONE);
                }
                break;
            }
            case 1: {
                if (!"".equals(charSequence.toString())) {
                    String textStr = charSequence.toString();
                    // Optional minus, digits, then optionally any one character and more digits,
                    // because the dot is unescaped: "1.5" and "1x5" pass, "a1" is flagged.
                    if (!textStr.matches("-?\\d+(.\\d+)?")) {
                        CommonUtils.setErrorFromResource(this.activity, R.string.this_field_must_be_a_number,this.activity.plateMaerethCodeEditText);
                        this.activity.plateMaerethCodeEditText.requestFocus();
                    }
                }
                break;
            }
            case 2: {
                if (!"".equals(charSequence.toString())) {
                    String textStr = charSequence.toString();
                    ViolationQueryActivity activity = this.activity;
                    if (textStr.matches("-?\\d{1,9}")){
                    int value = Integer.parseInt(charSequence.toString());
                    // Accepts 1 to 21 into plateCode: "9" is stored, while "0" or "22" is flagged
                    // on plateGovCodeEditText. This case leaves totalLayout alone.
                    if (value > 0 && value < 22)
                        activity.plateCode = charSequence.toString();
                    else {
                            CommonUtils.setErrorFromResource(activity, R.string.this_field_must_be_bitween_0_and_22, activity.plateGovCodeEditText);
                            activity.plateGovCodeEditText.requestFocus();
                        }
                }
                }
                break;
            }
            case 3: {
                if (!"".equals(charSequence.toString())) {
                    String textStr = charSequence.toString();
                    ViolationQueryActivity activity = this.activity;
                    if (textStr.matches("-?\\d{1,9}")) {

                    // A positive number is written to plateCode, the same field case 2 fills, so
                    // whichever of these two fields was edited last supplies plateCode.
                    if (Integer.parseInt(charSequence.toString()) > 0)
                        activity.plateCode = charSequence.toString();
                    else {
                            CommonUtils.setErrorFromResource(activity, R.string.this_field_can_not_be_zero, activity.yemenUniquePlateNumEditText);
                            activity.yemenUniquePlateNumEditText.requestFocus();
                        }
                }
                }
                break;
            }
            case 4: {
                // Cases 4, 6, 7 and default hide totalLayout before any check, so even clearing
                // the field hides it.
                if (activity.totalLayout.isShown())
                    activity.totalLayout.setVisibility(View.GONE);
                if(!"".equals(charSequence.toString())) {
                    // Only the last character is tested, so "AB3" is flagged while "3AB" is not.
                    if (String.valueOf(charSequence.charAt(charSequence.length() - 1)).matches("-?\\d+(.\\d+)?")) {
                        CommonUtils.setErrorFromResource(activity, R.string.this_field_must_be_althibetic, activity.plateMotorAlthCodeEditText);
                        activity.plateMotorAlthCodeEditText.requestFocus();
                    }
                }
                break;
            }
            // Case 5 has no validation; it only hides totalLayout.
            case 5: {
                if (activity.totalLayout.isShown())
                    activity.totalLayout.setVisibility(View.GONE);
                break;
            }
            case 6: {
                if (activity.totalLayout.isShown())
                    activity.totalLayout.setVisibility(View.GONE);
                ViolationQueryActivity activity = this.activity;
                if(!"".equals(charSequence.toString())) {
                    if (String.valueOf(charSequence.charAt(charSequence.length() - 1)).matches("-?\\d+(.\\d+)?")) {
                        CommonUtils.setErrorFromResource(activity, R.string.this_field_must_be_althibetic, activity.ksaPlateAlthEditText);
                        activity.ksaPlateAlthEditText.requestFocus();
                    }
                }
                break;
            }
            case 7: {
                if (activity.totalLayout.isShown())
                    activity.totalLayout.setVisibility(View.GONE);
                if(!"".equals(charSequence.toString())) {
                    if (String.valueOf(charSequence.charAt(charSequence.length() - 1)).matches("-?\\d+(.\\d+)?")) {
                        CommonUtils.setErrorFromResource(activity, R.string.this_field_must_be_althibetic, activity.omanPlateAlthEditText);
                        activity.omanPlateAlthEditText.requestFocus();
                    }
                }
                break;
            }
            default: {
                if (activity.totalLayout.isShown())
                    activity.totalLayout.setVisibility(View.GONE);
                if(!"".equals(charSequence.toString())) {
                    if (String.valueOf(charSequence.charAt(charSequence.length() - 1)).matches("-?\\d+(.\\d+)?")) {
                        // The default branch uses the must-not-contain-digits message rather than
                        // the alphabetic one.
                        CommonUtils.setErrorFromResource(activity, R.string.this_field_must_not_contains_digits, activity.kuwaitPlateAlthEditText);
                        activity.kuwaitPlateAlthEditText.requestFocus();
                    }
                }
            }

        }
    }

    /**
     * Runs on the final text with the same rules, except that the alphabetic cases test the whole
     * text.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        switch (caseIndex) {
            case 0: {
                ViolationQueryActivity activity = this.activity;
                if (!"".equals(editable.toString())) {

                    String textStr = editable.toString();
                    // Longer digit strings, such as "99999999999", are left unchecked here.
                    if (textStr.matches("-?\\d{1,9}")) {
                    if (Integer.parseInt(editable.toString()) > 0)
                        activity.plateNumber = editable.toString();
                    else {
                            CommonUtils.setErrorFromResource(activity, R.string.this_field_can_not_be_zero, activity.plateNumEditText);
                            activity.plateNumEditText.requestFocus();
                        }
                    // Here totalLayout is hidden only for short whole-number text, whereas
                    // onTextChanged hides it for any non-empty text.
                    if (activity.totalLayout.isShown())
                        activity.totalLayout.setVisibility(View.GONE);
                    }

                }
                break;
            }
            case 1: {
                if (!"".equals(editable.toString())) {
                    String textStr = editable.toString();

                    if (!textStr.matches("-?\\d+(.\\d+)?")) {
                        CommonUtils.setErrorFromResource(this.activity,R.string.this_field_must_be_a_number, this.activity.plateMaerethCodeEditText);
                        this.activity.plateMaerethCodeEditText.requestFocus();
                    }
                }
                break;
            }
            case 2: {
                if (!"".equals(editable.toString())) {
                    String textStr = editable.toString();
                    ViolationQueryActivity activity = this.activity;
                    if (textStr.matches("-?\\d{1,9}")){
                    int value = Integer.parseInt(editable.toString());
                    // Same 1-to-21 rule as in onTextChanged, so "22" is flagged from both
                    // callbacks.
                    if (value > 0 && value < 22)
                        activity.plateCode = editable.toString();
                    else {
                            CommonUtils.setErrorFromResource(activity, R.string.this_field_must_be_bitween_0_and_22, activity.plateGovCodeEditText);
                            activity.plateGovCodeEditText.requestFocus();
                        }
                }
                }
                break;
            }
            case 3: {
                if (!"".equals(editable.toString()) ) {
                    String textStr = editable.toString();
                    ViolationQueryActivity activity = this.activity;
                    if (textStr.matches("-?\\d{1,9}")) {

                    // Same not-zero rule as onTextChanged; a positive value again overwrites
                    // plateCode.
                    if (Integer.parseInt(editable.toString()) > 0)
                        activity.plateCode = editable.toString();
                    else {
                            CommonUtils.setErrorFromResource(activity, R.string.this_field_can_not_be_zero, activity.yemenUniquePlateNumEditText);
                            activity.yemenUniquePlateNumEditText.requestFocus();
                        }
                }
                }
                break;
            }
            case 4: {
                if (activity.totalLayout.isShown())
                    activity.totalLayout.setVisibility(View.GONE);
                if (!"".equals(editable.toString())) {
                    // The whole text must match to be flagged, so "12" is reported but "A1" is
                    // not. onTextChanged has already flagged "A1" by its last character.
                    if(editable.toString().matches("-?\\d+(.\\d+)?")) {
                        CommonUtils.setErrorFromResource(activity,R.string.this_field_must_be_althibetic, activity.plateMotorAlthCodeEditText);
                        activity.plateMotorAlthCodeEditText.requestFocus();
                    }
                }
                break;
            }
            case 5: {
                if (activity.totalLayout.isShown())
                    activity.totalLayout.setVisibility(View.GONE);
                break;
            }
            case 6: {
                ViolationQueryActivity activity = this.activity;
                if (activity.totalLayout.isShown())
                    activity.totalLayout.setVisibility(View.GONE);
                if (!"".equals(editable.toString())) {
                    if(editable.toString().matches("-?\\d+(.\\d+)?")) {
                        CommonUtils.setErrorFromResource(activity,R.string.this_field_must_be_althibetic, activity.ksaPlateAlthEditText);
                        activity.ksaPlateAlthEditText.requestFocus();
                    }
                }
                break;
            }
            case 7: {
                ViolationQueryActivity activity = this.activity;
                if (activity.totalLayout.isShown())
                    activity.totalLayout.setVisibility(View.GONE);
                if (!"".equals(editable.toString())) {
                    if(editable.toString().matches("-?\\d+(.\\d+)?")) {
                        CommonUtils.setErrorFromResource(activity,R.string.this_field_must_be_althibetic, activity.omanPlateAlthEditText);
                        activity.omanPlateAlthEditText.requestFocus();
                    }
                }
                break;
            }
            default: {
                if (activity.totalLayout.isShown())
                    activity.totalLayout.setVisibility(View.GONE);
                if (!"".equals(editable.toString())) {
                    // Any caseIndex outside 0 to 7 checks kuwaitPlateAlthEditText with the
                    // whole-text rule.
                    if(editable.toString().matches("-?\\d+(.\\d+)?")) {
                        CommonUtils.setErrorFromResource(activity,R.string.this_field_must_not_contains_digits, activity.kuwaitPlateAlthEditText);
                        activity.kuwaitPlateAlthEditText.requestFocus();
                    }
                }
            }

        }
    }

}
