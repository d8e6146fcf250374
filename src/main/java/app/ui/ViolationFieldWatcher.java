/*
 * Checks the text of one plate-entry field and folds it into the plate number shared in
 * AppSession.plateText, stored as prefix, dash, suffix. The index picks a rule: some fields give
 * the prefix, some give the suffix, indexes 9 and 10 replace the whole plate, and index 7 sets the
 * plate category instead. An accepted value goes to both violationEdit.plateText and
 * AppSession.plateText, and most plate edits reset AppSession.plateCategory to "0". onTextChanged
 * and afterTextChanged run the same switch, so each edit is handled twice and the second pass
 * finds the plate already merged. Refused text is reported through UrlBuilder.showError, and the
 * field takes focus back.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import net.selbeto.tpsapplication1.R;
import net.selbeto.tpsapplication1.ViolationEdit;
import session.AppSession;
import util.UrlBuilder;

// Validates one plate field (selected by index) and merges its text into the stored plate number.
public final class ViolationFieldWatcher implements TextWatcher {
    /**
     * Selects the branch in both callbacks: 0 to 13 have their own rules, and any other value
     * takes the default, which treats the text as a prefix like index 1.
     */
    public final int index;
    /**
     * Screen whose widgets receive errors and focus, and whose plateText and plateCategory fields
     * mirror the AppSession values after each accepted change.
     */
    public final ViolationEdit violationEdit;

    /**
     * Several watchers with different indexes can share one ViolationEdit, and nothing here checks
     * the index range, because unknown values fall to the default branch.
     */
    public ViolationFieldWatcher(ViolationEdit violationEdit, int index) {
        this.index = index;
        this.violationEdit = violationEdit;
    }

    /**
     * Nothing is done before a change; all work waits until the new text is known.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * s is the field's whole current text, not just the inserted characters, so each branch works
     * from the full value and ignores start, before and count.
     */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        ViolationEdit violationEdit = this.violationEdit;
        // Every branch returns at its end, so no case falls through into the next.
        switch (this.index) {
            case 0:
                // Empty text is skipped here: clearing a letter field leaves the stored suffix as
                // it was, so "12-AB" stays "12-AB".
                if (!"".equals(s.toString())) {
                    // Only the last character is tested, and for a single character the pattern
                    // matches only a digit, so "AB" passes and "A1" is refused.
                    String text = String.valueOf(s.charAt(s.length() - 1));
                    if (text.matches("-?\\d+(.\\d+)?")) {
                        // The refused text stays in the field and nothing is stored, so
                        // AppSession.plateText keeps its last accepted value.
                        UrlBuilder.showError(violationEdit, R.string.this_field_must_be_althibetic, violationEdit.bahreenPlatAlthEt);
                        violationEdit.bahreenPlatAlthEt.requestFocus();
                    } else {
                        // A dash is added before splitting, so parts[1] exists (empty) for a plate
                        // with no dash or an empty suffix. Only the first two parts are kept:
                        // "A-B-C" becomes "A-" plus the new text.
                        String[] parts = (AppSession.plateText + "-").split("-", -1);
                        // With the plate "12-AB" stored and the text "ABC", parts is
                        // ["12","AB",""] and the plate becomes "12-ABC". When the text equals
                        // parts[1], both branches give the same string.
                        violationEdit.plateText = parts[1].equals(s.toString()) ? parts[0] + "-" + parts[1]
                                : parts[0] + "-" + s.toString();
                        // AppSession is written right after violationEdit so the two hold the same
                        // value, and the next watcher to fire splits this new plate.
                        AppSession.plateText = violationEdit.plateText;
                        // A plate change here resets the category to "0". Index 7 is the case that
                        // stores a category other than "0", so editing the plate after it clears
                        // that choice.
                        AppSession.plateCategory = "0";
                    }
                }
                return;
            // Prefix field: the whole text must match the number pattern. Other text, such as
            // "1A", is ignored without an error.
            case 1:
                if (!"".equals(s.toString())) {
                    String text = s.toString();
                    if (text.matches("-?\\d+(.\\d+)?")) {
                        String[] parts = (AppSession.plateText + "-").split("-", -1);
                        // With "12-AB" stored and the text "345", the plate becomes "345-AB". An
                        // empty stored plate splits as ["",""] and gives "345-", with an empty
                        // suffix.
                        violationEdit.plateText = parts[0].equals(s.toString()) ? parts[0] + "-" + parts[1]
                                : s.toString() + "-" + parts[1];
                        AppSession.plateText = violationEdit.plateText;
                        AppSession.plateCategory = "0";
                    }
                }
                return;
            // Unlike the other suffix fields, this one has no format check. Any non-empty text
            // becomes the suffix, and empty text is reported as required.
            case 2:
                if (!"".equals(s.toString())) {
                    String[] parts = (AppSession.plateText + "-").split("-", -1);
                    // With "7-" stored and the text "5", the split of "7--" gives ["7","",""] and
                    // the plate "7-5".
                    violationEdit.plateText = parts[1].equals(s.toString()) ? parts[0] + "-" + parts[1]
                            : parts[0] + "-" + s.toString();
                    AppSession.plateText = violationEdit.plateText;
                    AppSession.plateCategory = "0";
                } else {
                    // Clearing the field shows the required message. The stored plate keeps its
                    // previous suffix, since nothing is written in this branch.
                    UrlBuilder.showError(violationEdit, R.string.this_field_is_required, violationEdit.qaterPlatNumEt);
                    violationEdit.qaterPlatNumEt.requestFocus();
                }
                return;
            // Prefix field like index 1, but empty text is reported as required rather than
            // ignored.
            case 3:
                if (!"".equals(s.toString())) {
                    String text = s.toString();
                    if (text.matches("-?\\d+(.\\d+)?")) {
                        String[] parts = (AppSession.plateText + "-").split("-", -1);
                        // With "-X" stored (an empty prefix) and the text "9", parts is
                        // ["","X",""] and the plate becomes "9-X".
                        violationEdit.plateText = parts[0].equals(s.toString()) ? parts[0] + "-" + parts[1]
                                : s.toString() + "-" + parts[1];
                        AppSession.plateText = violationEdit.plateText;
                        AppSession.plateCategory = "0";
                    }
                } else {
                    // Same as for index 2: the stored plate is left unchanged while the field is
                    // empty.
                    UrlBuilder.showError(violationEdit, R.string.this_field_is_required, violationEdit.uaePlatNumEt);
                    violationEdit.uaePlatNumEt.requestFocus();
                }
                return;
            // Suffix field like index 0, but a trailing digit is refused with the no-digits
            // message.
            case 4:
                if (!"".equals(s.toString())) {
                    // "AB" passes, while "AB3" is refused because its last character is 3.
                    String text = String.valueOf(s.charAt(s.length() - 1));
                    if (text.matches("-?\\d+(.\\d+)?")) {
                        UrlBuilder.showError(violationEdit, R.string.this_field_must_not_contains_digits, violationEdit.uaePlatAltEt);
                        violationEdit.uaePlatAltEt.requestFocus();
                    } else {
                        String[] parts = (AppSession.plateText + "-").split("-", -1);
                        violationEdit.plateText = parts[1].equals(s.toString()) ? parts[0] + "-" + parts[1]
                                : parts[0] + "-" + s.toString();
                        AppSession.plateText = violationEdit.plateText;
                        AppSession.plateCategory = "0";
                    }
                }
                return;
            // Prefix field handled exactly as index 1.
            case 5:
                if (!"".equals(s.toString())) {
                    String text = s.toString();
                    if (text.matches("-?\\d+(.\\d+)?")) {
                        String[] parts = (AppSession.plateText + "-").split("-", -1);
                        violationEdit.plateText = parts[0].equals(s.toString()) ? parts[0] + "-" + parts[1]
                                : s.toString() + "-" + parts[1];
                        AppSession.plateText = violationEdit.plateText;
                        AppSession.plateCategory = "0";
                    }
                }
                return;
            // Unlike the other prefix fields, a stored plate with no dash is replaced: the text
            // becomes the whole plate, for example "" becomes "42".
            case 6:
                if (!"".equals(s.toString())) {
                    String text = s.toString();
                    if (text.matches("-?\\d+(.\\d+)?")) {
                        String newPlate;
                        // The dash test decides between merging and replacing: with "12-AB"
                        // stored, the text "34" gives "34-AB".
                        if (AppSession.plateText.contains("-")) {
                            String[] parts = (AppSession.plateText + "-").split("-", -1);
                            newPlate = parts[0].equals(s.toString()) ? parts[0] + "-" + parts[1]
                                    : s.toString() + "-" + parts[1];
                        } else {
                            newPlate = s.toString();
                        }
                        violationEdit.plateText = newPlate;
                        // This case never touches AppSession.plateCategory, so a category set
                        // through index 7 survives edits here.
                        AppSession.plateText = violationEdit.plateText;
                    }
                }
                return;
            // Category field: the value goes to plateCategory and never into the plate text.
            case 7:
                if (!"".equals(s.toString())) {
                    String text = s.toString();
                    // Text with ten or more digits, or with any non-digit after an optional minus,
                    // is ignored without an error.
                    if (text.matches("-?\\d{1,9}")) {
                        // The pattern takes only whole numbers of up to nine digits, which parseInt
                        // always reads.
                        int anInt = Integer.parseInt(s.toString());
                        // Only 1 to 21 are accepted. "21" is stored, while "0", "22" and "-3" show
                        // the range error.
                        if (anInt > 0 && anInt < 22) {
                            // Both branches store the text as typed, so "05" is kept as "05"
                            // rather than "5", even though it is checked as 5.
                            violationEdit.plateCategory = AppSession.plateCategory.equals(s.toString()) ? AppSession.plateCategory
                                    : s.toString();
                            AppSession.plateCategory = violationEdit.plateCategory;
                        } else {
                            // The error leaves AppSession.plateCategory at its previous value.
                            UrlBuilder.showError(violationEdit, R.string.this_field_must_be_bitween_0_and_22, violationEdit.platGovCodeEt);
                            violationEdit.platGovCodeEt.requestFocus();
                        }
                    }
                }
                return;
            // Numeric suffix field: the stored suffix is compared with the text by value, not
            // character by character.
            case 8:
                if (!"".equals(s.toString())) {
                    String text = s.toString();
                    if (text.matches("-?\\d{1,9}")) {
                        String[] parts = (AppSession.plateText + "-").split("-", -1);
                        // With "AB-007" stored, the text "7" compares 7 with 7, so the plate stays
                        // "AB-007". The text "8" gives "AB-8".
                        int anInt = Integer.parseInt(s.toString());
                        // A stored suffix that is not such a number (letters, empty) is replaced.
                        violationEdit.plateText = parts[1].matches("-?\\d{1,9}") && Integer.parseInt(parts[1]) == anInt
                                ? parts[0] + "-" + parts[1] : parts[0] + "-" + s.toString();
                        AppSession.plateText = violationEdit.plateText;
                        AppSession.plateCategory = "0";
                    }
                }
                return;
            // Whole-plate field: the number replaces the stored plate, dash and all, so "12-AB"
            // with the text "5" becomes "5".
            case 9:
                if (!"".equals(s.toString())) {
                    String text = s.toString();
                    if (text.matches("-?\\d+(.\\d+)?")) {
                        violationEdit.plateText = AppSession.plateText.equals(s.toString()) ? AppSession.plateText : s.toString();
                        AppSession.plateText = violationEdit.plateText;
                        AppSession.plateCategory = "0";
                    }
                } else {
                    // Required message only. Nothing is stored, so the earlier plate remains in
                    // AppSession.
                    UrlBuilder.showError(violationEdit, R.string.this_field_is_required, violationEdit.bahreenPlatNumEt);
                    violationEdit.bahreenPlatNumEt.requestFocus();
                }
                return;
            // Handled exactly as index 9, with errors shown on platNumEt.
            case 10:
                if (!"".equals(s.toString())) {
                    String text = s.toString();
                    if (text.matches("-?\\d+(.\\d+)?")) {
                        violationEdit.plateText = AppSession.plateText.equals(s.toString()) ? AppSession.plateText : s.toString();
                        AppSession.plateText = violationEdit.plateText;
                        AppSession.plateCategory = "0";
                    }
                } else {
                    UrlBuilder.showError(violationEdit, R.string.this_field_is_required, violationEdit.platNumEt);
                    violationEdit.platNumEt.requestFocus();
                }
                return;
            // Suffix letter field like index 0, with errors reported on ksaPlatAlthEt.
            case 11:
                if (!"".equals(s.toString())) {
                    String text = String.valueOf(s.charAt(s.length() - 1));
                    if (text.matches("-?\\d+(.\\d+)?")) {
                        UrlBuilder.showError(violationEdit, R.string.this_field_must_be_althibetic, violationEdit.ksaPlatAlthEt);
                        violationEdit.ksaPlatAlthEt.requestFocus();
                    } else {
                        String[] parts = (AppSession.plateText + "-").split("-", -1);
                        violationEdit.plateText = parts[1].equals(s.toString()) ? parts[0] + "-" + parts[1]
                                : parts[0] + "-" + s.toString();
                        AppSession.plateText = violationEdit.plateText;
                        AppSession.plateCategory = "0";
                    }
                }
                return;
            // Prefix field like index 1, where empty text is ignored.
            case 12:
                if (!"".equals(s.toString())) {
                    String text = s.toString();
                    if (text.matches("-?\\d+(.\\d+)?")) {
                        String[] parts = (AppSession.plateText + "-").split("-", -1);
                        violationEdit.plateText = parts[0].equals(s.toString()) ? parts[0] + "-" + parts[1]
                                : s.toString() + "-" + parts[1];
                        AppSession.plateText = violationEdit.plateText;
                        AppSession.plateCategory = "0";
                    }
                }
                return;
            // Suffix letter field like index 0, with errors reported on platMotorAlthCodeEt.
            case 13:
                if (!"".equals(s.toString())) {
                    String text = String.valueOf(s.charAt(s.length() - 1));
                    if (text.matches("-?\\d+(.\\d+)?")) {
                        UrlBuilder.showError(violationEdit, R.string.this_field_must_be_althibetic, violationEdit.platMotorAlthCodeEt);
                        violationEdit.platMotorAlthCodeEt.requestFocus();
                    } else {
                        String[] parts = (AppSession.plateText + "-").split("-", -1);
                        violationEdit.plateText = parts[1].equals(s.toString()) ? parts[0] + "-" + parts[1]
                                : parts[0] + "-" + s.toString();
                        AppSession.plateText = violationEdit.plateText;
                        AppSession.plateCategory = "0";
                    }
                }
                return;
            // Any index outside 0 to 13 is treated as a prefix field, with no required check.
            default:
                if (!"".equals(s.toString())) {
                    String text = s.toString();
                    if (text.matches("-?\\d+(.\\d+)?")) {
                        String[] parts = (AppSession.plateText + "-").split("-", -1);
                        violationEdit.plateText = parts[0].equals(s.toString()) ? parts[0] + "-" + parts[1]
                                : s.toString() + "-" + parts[1];
                        AppSession.plateText = violationEdit.plateText;
                        AppSession.plateCategory = "0";
                    }
                }
                return;
        }
    }

    /**
     * Runs after the Editable has changed and applies the same rules again. Since onTextChanged
     * has already merged the plate, the equality tests here leave it as it is.
     */
    @Override
    public final void afterTextChanged(Editable s) {
        ViolationEdit violationEdit = this.violationEdit;
        // The cases mirror those in onTextChanged one for one. A change to one switch must also be
        // made in the other, or the two passes disagree and this later pass decides what
        // AppSession holds.
        switch (this.index) {
            case 0:
                // As in onTextChanged, the last character is tested, so "A1" is not stored.
                if (!"".equals(s.toString())) {
                    String text = String.valueOf(s.charAt(s.length() - 1));
                    if (text.matches("-?\\d+(.\\d+)?")) {
                        UrlBuilder.showError(violationEdit, R.string.this_field_must_be_althibetic, violationEdit.bahreenPlatAlthEt);
                        violationEdit.bahreenPlatAlthEt.requestFocus();
                    } else {
                        // Second pass: with "12-ABC" already stored and the text "ABC", parts[1]
                        // equals the text and the plate stays "12-ABC".
                        String[] parts = (AppSession.plateText + "-").split("-", -1);
                        violationEdit.plateText = parts[1].equals(s.toString()) ? parts[0] + "-" + parts[1]
                                : parts[0] + "-" + s.toString();
                        AppSession.plateText = violationEdit.plateText;
                        AppSession.plateCategory = "0";
                    }
                }
                return;
            // Prefix field: with "345-AB" stored and the text "345", the plate stays "345-AB".
            case 1:
                if (!"".equals(s.toString())) {
                    String text = s.toString();
                    if (text.matches("-?\\d+(.\\d+)?")) {
                        String[] parts = (AppSession.plateText + "-").split("-", -1);
                        violationEdit.plateText = parts[0].equals(s.toString()) ? parts[0] + "-" + parts[1]
                                : s.toString() + "-" + parts[1];
                        AppSession.plateText = violationEdit.plateText;
                        AppSession.plateCategory = "0";
                    }
                }
                return;
            // As in the first pass, any non-empty text becomes the suffix, with no format check.
            case 2:
                if (!"".equals(s.toString())) {
                    String[] parts = (AppSession.plateText + "-").split("-", -1);
                    violationEdit.plateText = parts[1].equals(s.toString()) ? parts[0] + "-" + parts[1]
                            : parts[0] + "-" + s.toString();
                    AppSession.plateText = violationEdit.plateText;
                    AppSession.plateCategory = "0";
                } else {
                    UrlBuilder.showError(violationEdit, R.string.this_field_is_required, violationEdit.qaterPlatNumEt);
                    // Focus returns to qaterPlatNumEt, so the user stays on the empty required
                    // field.
                    violationEdit.qaterPlatNumEt.requestFocus();
                }
                return;
            // Prefix field with a required check, matching the first pass.
            case 3:
                if (!"".equals(s.toString())) {
                    String text = s.toString();
                    if (text.matches("-?\\d+(.\\d+)?")) {
                        String[] parts = (AppSession.plateText + "-").split("-", -1);
                        violationEdit.plateText = parts[0].equals(s.toString()) ? parts[0] + "-" + parts[1]
                                : s.toString() + "-" + parts[1];
                        AppSession.plateText = violationEdit.plateText;
                        AppSession.plateCategory = "0";
                    }
                } else {
                    UrlBuilder.showError(violationEdit, R.string.this_field_is_required, violationEdit.uaePlatNumEt);
                    violationEdit.uaePlatNumEt.requestFocus();
                }
                return;
            case 4:
                // This pass also tests only the last character.
                if (!"".equals(s.toString())) {
                    String text = String.valueOf(s.charAt(s.length() - 1));
                    if (text.matches("-?\\d+(.\\d+)?")) {
                        UrlBuilder.showError(violationEdit, R.string.this_field_must_not_contains_digits, violationEdit.uaePlatAltEt);
                        violationEdit.uaePlatAltEt.requestFocus();
                    } else {
                        String[] parts = (AppSession.plateText + "-").split("-", -1);
                        violationEdit.plateText = parts[1].equals(s.toString()) ? parts[0] + "-" + parts[1]
                                : parts[0] + "-" + s.toString();
                        AppSession.plateText = violationEdit.plateText;
                        AppSession.plateCategory = "0";
                    }
                }
                return;
            // Prefix field like index 1.
            case 5:
                if (!"".equals(s.toString())) {
                    String text = s.toString();
                    if (text.matches("-?\\d+(.\\d+)?")) {
                        String[] parts = (AppSession.plateText + "-").split("-", -1);
                        violationEdit.plateText = parts[0].equals(s.toString()) ? parts[0] + "-" + parts[1]
                                : s.toString() + "-" + parts[1];
                        AppSession.plateText = violationEdit.plateText;
                        AppSession.plateCategory = "0";
                    }
                }
                return;
            // Merge or replace as in onTextChanged, and the category is again left untouched.
            case 6:
                if (!"".equals(s.toString())) {
                    String text = s.toString();
                    if (text.matches("-?\\d+(.\\d+)?")) {
                        String newPlate;
                        if (AppSession.plateText.contains("-")) {
                            String[] parts = (AppSession.plateText + "-").split("-", -1);
                            newPlate = parts[0].equals(s.toString()) ? parts[0] + "-" + parts[1]
                                    : s.toString() + "-" + parts[1];
                        } else {
                            // With no dash stored, "42" becomes the whole plate. A later suffix
                            // edit then splits "42-" as ["42","",""] and gives "42-" plus its
                            // text.
                            newPlate = s.toString();
                        }
                        violationEdit.plateText = newPlate;
                        AppSession.plateText = violationEdit.plateText;
                    }
                }
                return;
            // Category range check again: "21" is kept and "22" is refused.
            case 7:
                if (!"".equals(s.toString())) {
                    String text = s.toString();
                    if (text.matches("-?\\d{1,9}")) {
                        int anInt = Integer.parseInt(s.toString());
                        // Both bounds are exclusive, so 1 and 21 are the ends of the accepted
                        // range.
                        if (anInt > 0 && anInt < 22) {
                            violationEdit.plateCategory = AppSession.plateCategory.equals(s.toString()) ? AppSession.plateCategory
                                    : s.toString();
                            AppSession.plateCategory = violationEdit.plateCategory;
                        } else {
                            UrlBuilder.showError(violationEdit, R.string.this_field_must_be_bitween_0_and_22, violationEdit.platGovCodeEt);
                            violationEdit.platGovCodeEt.requestFocus();
                        }
                    }
                }
                return;
            // The numeric suffix is compared by value in this pass too.
            case 8:
                if (!"".equals(s.toString())) {
                    String text = s.toString();
                    if (text.matches("-?\\d{1,9}")) {
                        String[] parts = (AppSession.plateText + "-").split("-", -1);
                        int anInt = Integer.parseInt(s.toString());
                        // Integer.parseInt(parts[1]) runs only after parts[1] matches the
                        // nine-digit pattern, because && stops at the first false test, so a
                        // suffix like "AB" is never parsed.
                        violationEdit.plateText = parts[1].matches("-?\\d{1,9}") && Integer.parseInt(parts[1]) == anInt
                                ? parts[0] + "-" + parts[1] : parts[0] + "-" + s.toString();
                        AppSession.plateText = violationEdit.plateText;
                        AppSession.plateCategory = "0";
                    }
                }
                return;
            // Whole-plate replacement, as in onTextChanged.
            case 9:
                if (!"".equals(s.toString())) {
                    String text = s.toString();
                    if (text.matches("-?\\d+(.\\d+)?")) {
                        violationEdit.plateText = AppSession.plateText.equals(s.toString()) ? AppSession.plateText : s.toString();
                        AppSession.plateText = violationEdit.plateText;
                        AppSession.plateCategory = "0";
                    }
                } else {
                    UrlBuilder.showError(violationEdit, R.string.this_field_is_required, violationEdit.bahreenPlatNumEt);
                    violationEdit.bahreenPlatNumEt.requestFocus();
                }
                return;
            // Same as index 9, with errors reported on platNumEt.
            case 10:
                if (!"".equals(s.toString())) {
                    String text = s.toString();
                    if (text.matches("-?\\d+(.\\d+)?")) {
                        violationEdit.plateText = AppSession.plateText.equals(s.toString()) ? AppSession.plateText : s.toString();
                        AppSession.plateText = violationEdit.plateText;
                        AppSession.plateCategory = "0";
                    }
                } else {
                    UrlBuilder.showError(violationEdit, R.string.this_field_is_required, violationEdit.platNumEt);
                    violationEdit.platNumEt.requestFocus();
                }
                return;
            // Suffix letter field where the last character decides, as for index 0.
            case 11:
                if (!"".equals(s.toString())) {
                    String text = String.valueOf(s.charAt(s.length() - 1));
                    if (text.matches("-?\\d+(.\\d+)?")) {
                        UrlBuilder.showError(violationEdit, R.string.this_field_must_be_althibetic, violationEdit.ksaPlatAlthEt);
                        violationEdit.ksaPlatAlthEt.requestFocus();
                    } else {
                        String[] parts = (AppSession.plateText + "-").split("-", -1);
                        violationEdit.plateText = parts[1].equals(s.toString()) ? parts[0] + "-" + parts[1]
                                : parts[0] + "-" + s.toString();
                        AppSession.plateText = violationEdit.plateText;
                        AppSession.plateCategory = "0";
                    }
                }
                return;
            // Prefix field like index 1.
            case 12:
                if (!"".equals(s.toString())) {
                    String text = s.toString();
                    if (text.matches("-?\\d+(.\\d+)?")) {
                        String[] parts = (AppSession.plateText + "-").split("-", -1);
                        violationEdit.plateText = parts[0].equals(s.toString()) ? parts[0] + "-" + parts[1]
                                : s.toString() + "-" + parts[1];
                        AppSession.plateText = violationEdit.plateText;
                        AppSession.plateCategory = "0";
                    }
                }
                return;
            case 13:
                // This pass also tests the last character, so "M7" is refused here too.
                if (!"".equals(s.toString())) {
                    String text = String.valueOf(s.charAt(s.length() - 1));
                    if (text.matches("-?\\d+(.\\d+)?")) {
                        UrlBuilder.showError(violationEdit, R.string.this_field_must_be_althibetic, violationEdit.platMotorAlthCodeEt);
                        violationEdit.platMotorAlthCodeEt.requestFocus();
                    } else {
                        String[] parts = (AppSession.plateText + "-").split("-", -1);
                        violationEdit.plateText = parts[1].equals(s.toString()) ? parts[0] + "-" + parts[1]
                                : parts[0] + "-" + s.toString();
                        AppSession.plateText = violationEdit.plateText;
                        AppSession.plateCategory = "0";
                    }
                }
                return;
            // Indexes outside 0 to 13 are prefix fields in this pass as well.
            default:
                if (!"".equals(s.toString())) {
                    String text = s.toString();
                    if (text.matches("-?\\d+(.\\d+)?")) {
                        String[] parts = (AppSession.plateText + "-").split("-", -1);
                        violationEdit.plateText = parts[0].equals(s.toString()) ? parts[0] + "-" + parts[1]
                                : s.toString() + "-" + parts[1];
                        AppSession.plateText = violationEdit.plateText;
                        AppSession.plateCategory = "0";
                    }
                }
                return;
        }
    }
}
