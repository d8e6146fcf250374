/*
 * Validates one text field of an EditMyVehicle screen on each edit, with the kind set at
 * construction choosing both the rule and the field that gets flagged. For an edit, Android calls
 * onTextChanged and then afterTextChanged, so both checks run in turn; beforeTextChanged does
 * nothing. Kinds 0 to 3 check numbers and pass errors to UrlBuilder.showFieldError together with
 * an input layout of the activity. Kinds 5 to 7 and any other value reject numeric text, and kind
 * 4 checks nothing. The watcher keeps no state of its own between calls.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import net.selbeto.tpsapplication1.EditMyVehicle;
import net.selbeto.tpsapplication1.R;

import util.UrlBuilder;

/**
 * TextWatcher shared by several {@link EditMyVehicle} fields. The field kind is
 * selected by {@code fieldKind}.
 */
public final class FieldValidationWatcher implements TextWatcher {
    /**
     * Values outside 0 to 7, negative ones included, all fall to the default branch, which reports
     * on kuwaitAlthEdit.
     */
    public final int fieldKind;
    /**
     * Read on every callback for its layouts and edit texts, so it must be non-null and already
     * hold its views when typing starts.
     */
    public final EditMyVehicle activity;

    public FieldValidationWatcher(EditMyVehicle activity, int fieldKind) {
        this.fieldKind = fieldKind;
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        EditMyVehicle activity = this.activity;
        switch (fieldKind) {
            case 0:
                // Empty text never raises an error, in this kind or any other.
                if ("".equals(editable.toString())) {
                    break;
                }
                // The limit of 1 to 9 digits keeps parseInt within int range; text such as
                // 1234567890 or 5a fails the match and passes with no error.
                if (editable.toString().matches("-?\\d{1,9}")) {
                    int value = Integer.parseInt(editable.toString());
                    // Only 1 to 21 pass: 5 gives no error, while 0, 22 or -3 reach the error
                    // branch.
                    if (value > 0 && value < 22) {
                        editable.toString();
                        break;
                    } else {
                        UrlBuilder.showFieldError(activity, R.string.this_field_must_be_bitween_0_and_22, activity.platGovCodeTil);
                        break;
                    }
                }
                break;
            case 1:
                // Empty text or text matching the number pattern, such as 12 or 12.5, passes; text
                // such as abc or 12. gets the must-be-a-number message.
                if ("".equals(editable.toString()) || editable.toString().matches("-?\\d+(.\\d+)?")) {
                    break;
                } else {
                    UrlBuilder.showFieldError(activity, R.string.this_field_must_be_a_number, activity.maerethCodeTil);
                }
                break;
            case 2:
                // Text that is not a number of up to nine digits passes here; only numbers of 0 or
                // less, such as 0 or -4, are flagged on platNumTil.
                if ("".equals(editable.toString()) || !editable.toString().matches("-?\\d{1,9}")) {
                    break;
                } else {
                    if (Integer.parseInt(editable.toString()) <= 0) {
                        UrlBuilder.showFieldError(activity, R.string.this_field_can_not_be_zero, activity.platNumTil);
                    }
                    break;
                }
            case 3:
                // Uses the same positivity rule as kind 2 but reports on yemenUniqueNumTil;
                // onTextChanged skips this kind, so it is checked only here.
                if ("".equals(editable.toString()) || !editable.toString().matches("-?\\d{1,9}")) {
                    break;
                } else {
                    if (Integer.parseInt(editable.toString()) <= 0) {
                        UrlBuilder.showFieldError(activity, R.string.this_field_can_not_be_zero, activity.yemenUniqueNumTil);
                    }
                    break;
                }
            case 5:
                // The test is inverted: the error fires when the whole text is numeric, such as 42
                // or 3.5, while mixed text such as AB1 passes here.
                if ("".equals(editable.toString()) || !editable.toString().matches("-?\\d+(.\\d+)?")) {
                    break;
                } else {
                    UrlBuilder.showFieldError(activity, R.string.this_field_must_be_althibetic, activity.motorAlthCodeTil);
                    break;
                }
            case 6:
                if ("".equals(editable.toString()) || !editable.toString().matches("-?\\d+(.\\d+)?")) {
                    break;
                } else {
                    // Unlike kinds 0 to 3 and 5, this sets the error directly on the EditText and
                    // moves focus to it instead of going through UrlBuilder.
                    activity.ksaAlthEdit.setError(activity.getResources().getString(R.string.this_field_must_be_althibetic));
                    activity.ksaAlthEdit.requestFocus();
                    break;
                }
            case 7:
                if ("".equals(editable.toString()) || !editable.toString().matches("-?\\d+(.\\d+)?")) {
                    break;
                } else {
                    activity.omanAlthEdit.setError(activity.getResources().getString(R.string.this_field_must_be_althibetic));
                    activity.omanAlthEdit.requestFocus();
                    break;
                }
            // Kind 4 has no rule in either callback.
            case 4:
                break;
            default:
                // Any kind above 7 or below 0 lands here; text that is numeric as a whole gets the
                // must-not-contain-digits message on kuwaitAlthEdit.
                if ("".equals(editable.toString()) || !editable.toString().matches("-?\\d+(.\\d+)?")) {
                    break;
                } else {
                    activity.kuwaitAlthEdit.setError(activity.getResources().getString(R.string.this_field_must_not_contains_digits));
                    activity.kuwaitAlthEdit.requestFocus();
                    break;
                }
        }
    }

    /**
     * Unused; validation happens only in the two later callbacks.
     */
    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    /**
     * Runs before afterTextChanged on the same edit; kinds 0 to 2 repeat the whole-text checks,
     * while kinds 5 to 7 and the default look only at the last character.
     */
    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        EditMyVehicle activity = this.activity;
        switch (fieldKind) {
            case 0:
                if ("".equals(sequence.toString())) {
                    break;
                }
                if (sequence.toString().matches("-?\\d{1,9}")) {
                    int value = Integer.parseInt(sequence.toString());
                    if (value > 0 && value < 22) {
                        sequence.toString();
                        break;
                    } else {
                        UrlBuilder.showFieldError(activity, R.string.this_field_must_be_bitween_0_and_22, activity.platGovCodeTil);
                        break;
                    }
                }
                break;
            case 1:
                if ("".equals(sequence.toString()) || sequence.toString().matches("-?\\d+(.\\d+)?")) {
                    break;
                } else {
                    UrlBuilder.showFieldError(activity, R.string.this_field_must_be_a_number, activity.maerethCodeTil);
                }
                break;
            case 2:
                if ("".equals(sequence.toString()) || !sequence.toString().matches("-?\\d{1,9}")) {
                    break;
                } else {
                    if (Integer.parseInt(sequence.toString()) <= 0) {
                        UrlBuilder.showFieldError(activity, R.string.this_field_can_not_be_zero, activity.platNumTil);
                    }
                    break;
                }
            // Kinds 3 and 4 do nothing here; kind 3 is still checked in afterTextChanged.
            case 4:
            case 3:
                break;
            default:
                // Only the last character is tested, so the branch fires when that character is a
                // digit: typing AB1 is flagged on this keystroke, although afterTextChanged
                // accepts AB1 as a whole.
                if ("".equals(sequence.toString()) || !String.valueOf(sequence.charAt(sequence.length() - 1)).matches("-?\\d+(.\\d+)?")) {
                    break;
                } else {
                    activity.kuwaitAlthEdit.setError(activity.getResources().getString(R.string.this_field_must_not_contains_digits));
                    activity.kuwaitAlthEdit.requestFocus();
                    break;
                }
            case 5:
                // Uses the same last-character test as the default branch, reported through
                // UrlBuilder on motorAlthCodeTil.
                if ("".equals(sequence.toString()) || !String.valueOf(sequence.charAt(sequence.length() - 1)).matches("-?\\d+(.\\d+)?")) {
                    break;
                } else {
                    UrlBuilder.showFieldError(activity, R.string.this_field_must_be_althibetic, activity.motorAlthCodeTil);
                    break;
                }
            case 6:
                if ("".equals(sequence.toString()) || !String.valueOf(sequence.charAt(sequence.length() - 1)).matches("-?\\d+(.\\d+)?")) {
                    break;
                } else {
                    activity.ksaAlthEdit.setError(activity.getResources().getString(R.string.this_field_must_be_althibetic));
                    activity.ksaAlthEdit.requestFocus();
                    break;
                }
            case 7:
                if ("".equals(sequence.toString()) || !String.valueOf(sequence.charAt(sequence.length() - 1)).matches("-?\\d+(.\\d+)?")) {
                    break;
                } else {
                    activity.omanAlthEdit.setError(activity.getResources().getString(R.string.this_field_must_be_althibetic));
                    activity.omanAlthEdit.requestFocus();
                    break;
                }
        }
    }
}
