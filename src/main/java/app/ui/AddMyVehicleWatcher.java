/*
 * Validates plate-related text fields of an AddMyVehicle screen as the user types. Errors go
 * through UrlBuilder.showError on a layout, or through setError and requestFocus on an edit field
 * of the activity. The caseIndex set at construction selects one rule block in each callback, so
 * one class serves several fields with different rules. Android calls onTextChanged and then
 * afterTextChanged for each edit, and both run similar rules, so one edit can report the same
 * error twice. Nothing here stores the typed value or clears an error.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import util.UrlBuilder;
import net.selbeto.tpsapplication1.AddMyVehicle;
import net.selbeto.tpsapplication1.R;

/**
 * Watches add-vehicle fields and applies validation rules
 * for plate values and related field constraints.
 */
public final class AddMyVehicleWatcher
        implements
        TextWatcher
{

        /**
         * Activity whose layouts and edit fields receive the errors; every branch that reports an
         * error dereferences it, so it must not be null.
         */
        public final AddMyVehicle activity;
        /**
         * Values 0 to 7 select their own case; any other value, negative or above 7, falls to the
         * default branch, which checks kuwaitPlateAltEt.
         */
        public final int caseIndex;

        /**
         * The activity's views are read on each callback, not here, so they only need to be
         * assigned before the first edit.
         */
        public AddMyVehicleWatcher (AddMyVehicle activity, int caseIndex)
        {
            this.caseIndex = caseIndex;
            this.activity = activity;
        }

        /**
         * No state is needed from before the change; all checks run on the new text.
         */
        @Override
        public void beforeTextChanged (CharSequence charSequence, int start, int count, int after)
        {
        }

        /**
         * The position arguments are ignored, so every check looks at the whole new text or at its
         * last character, not just the inserted part.
         */
        @Override
        public void onTextChanged (CharSequence charSequence, int start, int before, int count)
        {
            switch (caseIndex) {
                case 0: {
                    AddMyVehicle activity = this.activity;
                    // Empty text, for example after deleting the last digit, is never flagged, so
                    // an emptied field gets no error from this watcher.
                    if (!"".equals(charSequence.toString())) {

                        String textStr = charSequence.toString();
                        // Only whole numbers of up to nine digits are read, so parseInt never throws.
                        if (textStr.matches("-?\\d{1,9}")){
                            int value = Integer.parseInt(charSequence.toString());
                            // Accepted range is 1 to 21: "5" passes, while "0", "22" or "-4" are
                            // reported on platGovCodeInputLayout. Text that is not a whole number,
                            // such as "4a", gets no error here.
                            if(value > 0 && value < 22) {
                                    charSequence.toString();
                            }else UrlBuilder.showError (activity,R.string.this_field_must_be_bitween_0_and_22,activity.platGovCodeInputLayout);
                        }
                    }
                    break;
                }
                case 1: {
                    if (!"".equals(charSequence.toString())) {
                        String textStr = charSequence.toString();
                        // The pattern is an optional minus, then digits, then optionally any one
                        // character and more digits, because the dot is unescaped. So "12", "-3",
                        // "1.5" and also "1x5" pass, while "a1" is reported on
                        // plateMaerethCodeLayout.
                        if (textStr.matches("-?\\d+(.\\d+)?")) {

                        }
                        else UrlBuilder.showError (this.activity, R.string.this_field_must_be_a_number,this.activity.plateMaerethCodeLayout);
                    }
                    break;
                }
                case 2: {
                    if (!"".equals(charSequence.toString())) {
                        String textStr = charSequence.toString();
                        // Only whole numbers of up to nine digits reach parseInt; "0" or "-2" is
                        // reported on platNumLayout, and text that fails the pattern, such as a
                        // ten-digit number, is passed over.
                        if (textStr.matches("-?\\d{1,9}")) {
                            if (Integer.parseInt(charSequence.toString()) <=0)
                                UrlBuilder.showError (this.activity, R.string.this_field_can_not_be_zero,this.activity.platNumLayout);

                        }
                    }
                    break;
                }
                // Cases 3 and 4 do nothing while typing; case 3 is checked only in
                // afterTextChanged.
                case 3: {
                    break;
                }
                case 4: {
                    break;
                }
                case 5: {
                    if(!"".equals(charSequence.toString())) {
                        // Only the last character is tested, and for one character the pattern
                        // matches just a digit. So "AB3" is reported while "3AB" is not, since its
                        // last character is a letter.
                        if (String.valueOf(charSequence.charAt(charSequence.length() - 1)).matches("-?\\d+(.\\d+)?")) {
                            UrlBuilder.showError (this.activity,R.string.this_field_must_be_althibetic, this.activity.plateMotorAlthCodeLayout);
                        }
                    }
                    break;
                }
                case 6: {
                    if(!"".equals(charSequence.toString())) {
                        if (String.valueOf(charSequence.charAt(charSequence.length() - 1)).matches("-?\\d+(.\\d+)?")) {
                            // Unlike cases 0 to 5, this branch sets the error text straight on
                            // ksaPlateAlthEt, resolved from resources, and moves focus to it.
                            activity.ksaPlateAlthEt.setError(this.activity.getResources().getString(R.string.this_field_must_be_althibetic));
                            activity.ksaPlateAlthEt.requestFocus();
                        }
                    }
                    break;
                }
                case 7: {
                    if(!"".equals(charSequence.toString())) {
                        if (String.valueOf(charSequence.charAt(charSequence.length() - 1)).matches("-?\\d+(.\\d+)?")) {
                            // Same last-character rule as case 6, applied to omanPlateAltEt.
                            activity.omanPlateAltEt.setError(this.activity.getResources().getString(R.string.this_field_must_be_althibetic));
                            activity.omanPlateAltEt.requestFocus();
                        }
                    }
                    break;
                }
                default: {
                    if(!"".equals(charSequence.toString())) {
                        if (String.valueOf(charSequence.charAt(charSequence.length() - 1)).matches("-?\\d+(.\\d+)?")) {
                            // The default branch uses the must-not-contain-digits message rather
                            // than the alphabetic one.
                            activity.kuwaitPlateAltEt.setError(this.activity.getResources().getString(R.string.this_field_must_not_contains_digits));
                            activity.kuwaitPlateAltEt.requestFocus();
                        }
                    }
                }

            }
        }

        /**
         * Runs once the edit is applied, on the final text; it repeats the onTextChanged rules,
         * adds the case 3 check, and tests the whole text in the alphabetic cases.
         */
        @Override
        public void afterTextChanged (Editable editable)
        {
            switch (caseIndex) {
                case 0: {
                    AddMyVehicle activity = this.activity;
                    if (!"".equals(editable.toString())) {

                        String textStr = editable.toString();
                        if (textStr.matches("-?\\d{1,9}")){
                            int value = Integer.parseInt(editable.toString());
                            // Same 1-to-21 rule as in onTextChanged, so a value such as "30" is
                            // reported from both callbacks for one edit.
                            if(value > 0 && value < 22) {
                                    editable.toString();
                            }else
                                UrlBuilder.showError (activity,R.string.this_field_must_be_bitween_0_and_22,activity.platGovCodeInputLayout);
                        }

                    }
                    break;
                }
                case 1: {
                    if (!"".equals(editable.toString())) {
                        String textStr = editable.toString();
                        // Same pattern as in onTextChanged: "1.5" and "1x5" pass, "a1" is
                        // reported.
                        if (textStr.matches("-?\\d+(.\\d+)?")) {

                        }
                        else UrlBuilder.showError (this.activity, R.string.this_field_must_be_a_number,this.activity.plateMaerethCodeLayout);
                    }
                    break;
                }
                case 2: {
                    if (!"".equals(editable.toString())) {
                        String textStr = editable.toString();
                        if (textStr.matches("-?\\d{1,9}")) {
                            if (Integer.parseInt(editable.toString()) <=0)
                                UrlBuilder.showError (this.activity, R.string.this_field_can_not_be_zero,this.activity.platNumLayout);

                        }
                    }
                    break;
                }
                case 3: {
                    if (!"".equals(editable.toString())) {
                        String textStr = editable.toString();
                        // Case 3 applies the not-zero rule to yemenUniquePlatNumLayout only here:
                        // "0" is reported, "12" is not.
                        if (textStr.matches("-?\\d{1,9}")) {
                            if (Integer.parseInt(editable.toString()) <=0)
                                UrlBuilder.showError (this.activity, R.string.this_field_can_not_be_zero,this.activity.yemenUniquePlatNumLayout);

                        }
                    }
                    break;
                }
                // Case 4 has no rule in either callback.
                case 4: {
                        break;
                }
                case 5: {
                    if(!"".equals(editable.toString())) {
                        // Here the whole text must match the numeric pattern to be reported, so
                        // "12" is flagged but "A1" is not. The last-character test in
                        // onTextChanged would flag "A1".
                        if (editable.toString().matches("-?\\d+(.\\d+)?")) {
                            UrlBuilder.showError (this.activity,R.string.this_field_must_be_althibetic, this.activity.plateMotorAlthCodeLayout);
                        }
                    }
                    break;
                }
                case 6: {
                    if(!"".equals(editable.toString())) {
                        if (editable.toString().matches("-?\\d+(.\\d+)?")) {
                            // Error and focus go directly to ksaPlateAlthEt, as in onTextChanged.
                            activity.ksaPlateAlthEt.setError(this.activity.getResources().getString(R.string.this_field_must_be_althibetic));
                            activity.ksaPlateAlthEt.requestFocus();
                        }
                    }
                    break;
                }
                case 7: {
                    if(!"".equals(editable.toString())) {
                        if (editable.toString().matches("-?\\d+(.\\d+)?")) {
                            activity.omanPlateAltEt.setError(this.activity.getResources().getString(R.string.this_field_must_be_althibetic));
                            activity.omanPlateAltEt.requestFocus();
                        }
                    }
                    break;
                }
                default: {
                    if(!"".equals(editable.toString())) {
                        // Any caseIndex outside 0 to 7 lands here and checks kuwaitPlateAltEt with
                        // the whole-text rule.
                        if (editable.toString().matches("-?\\d+(.\\d+)?")) {
                            activity.kuwaitPlateAltEt.setError(this.activity.getResources().getString(R.string.this_field_must_not_contains_digits));
                            activity.kuwaitPlateAltEt.requestFocus();
                        }
                    }
                }

            }

        }

}
