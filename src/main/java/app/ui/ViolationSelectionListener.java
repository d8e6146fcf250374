/*
 * Reacts to spinner selections on a ViolationEdit screen. It writes the chosen values and flags
 * straight into that activity's public fields and switches the visibility and backgrounds of its
 * plate-entry layouts. The kind value fixes the role: 0 reads plateCodes and plateIds, 1 moves
 * entries from pickCodes into checkedItems, 2 reads typeIds and platTypeSpinner, and any other
 * value reads countrySpinner. The country role writes selectedCountryCode, which the kind 2 role
 * reads, so a plate type only shows platLayout after a country mapped to "1" has been chosen.
 * onNothingSelected resets just the flag for its kind.
 */
package app.ui;

import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import net.selbeto.tpsapplication1.R;
import net.selbeto.tpsapplication1.ViolationEdit;

import util.UrlBuilder;

/**
 * One instance per spinner; all state lives on the shared ViolationEdit, so listeners of different
 * kinds see each other's writes.
 */
public final class ViolationSelectionListener implements AdapterView.OnItemSelectedListener
{
    /**
     * 0, 1 and 2 select their own branches, and every other value takes the country branch in both
     * callbacks.
     */
    public final int kind;
    /**
     * Fields and views on this activity are used without null checks, so each one read by a branch
     * must exist before its spinner fires.
     */
    public final ViolationEdit violation;

    /**
     * kind is not validated, so an unexpected value behaves as the country listener.
     */
    public ViolationSelectionListener(ViolationEdit violation, int kind) {
        this.kind = kind;
        this.violation = violation;
    }
    /**
     * position indexes the spinner's adapter, and the same index is used on parallel lists held by
     * violation. Those lists must follow the adapter's order and be at least as long, or get
     * throws IndexOutOfBoundsException.
     */
    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView parent, View v, int position, long id)
    {
        switch (kind)
        {
            // Plate-code spinner.
            case 0:
            {
                // 2 is the platform constant SOFT_INPUT_STATE_HIDDEN, so the soft keyboard is
                // hidden on each selection; every branch repeats this.
                violation.getWindow().setSoftInputMode(2);
                // Marks that a code was chosen; onNothingSelected sets it back to 0.
                violation.platEditedFlag = 1;
                // plateCodes and plateIds are read at the same index, so the code and id always
                // come from one row. Example: position 2 stores plateCodes[2] and plateIds[2].
                violation.selectedPlateCode = (String) violation.plateCodes.get(position);
                violation.selectedPlateId = (String) violation.plateIds.get(position);
                Log.d("GOV_ID", violation.selectedPlateCode);
                return;
            }
            // Multi-pick spinner: each selection moves one code from the pickable lists into
            // checkedItems.
            case 1:
            {
                violation.getWindow().setSoftInputMode(2);
                // Checks for a duplicate against the codes already picked; a repeat only shows a
                // toast and leaves every list unchanged.
                if (violation.checkedItems.contains(violation.pickCodes.get(position)))
                {
                    Toast.makeText(violation.getBaseContext(), violation.getString(R.string.you_have_chosen_this_item), Toast.LENGTH_SHORT).show();
                } else {
                    // Inserts at index checkedCount, so checkedCount must stay between 0 and
                    // checkedItems.size(); it only grows, and only right after an insert.
                    violation.checkedItems.add(violation.checkedCount, (String) violation.pickCodes.get(position));
                    // Both removals reread pickCodes.get(position), so pickItems has to go first:
                    // once the code leaves pickCodes, the same index names the next entry. Removal
                    // is by value, so pickItems loses an element only if it holds an equal object.
                    // Example: pickCodes [A,B,C] at position 1 with checkedCount 0 gives
                    // checkedItems [B], pickCodes [A,C] and checkedCount 1.
                    violation.pickItems.remove(violation.pickCodes.get(position));
                    violation.pickCodes.remove(violation.pickCodes.get(position));
                    violation.checkedCount++;
                }
                Log.d("GOV_ID", violation.selectedPlateCode);
                return;
            }
            // Plate-type spinner.
            case 2:
            {
                violation.getWindow().setSoftInputMode(2);
                // Marks a type as chosen; onNothingSelected resets it to 0.
                violation.platTypeSelectable = 1;
                violation.selectedTypeId = (String) violation.typeIds.get(position);
                // The country branch writes "1" only when countrySpinner matches "اليمن"; any
                // other code hides platLayout and clears yemenFormat and motorFormat but leaves
                // yemenGovFormat as it was. selectedCountryCode must not be null here, because
                // equals is called on it.
                if (!violation.selectedCountryCode.equals("1"))
                {
                    // 8 and 0 are View.GONE and View.VISIBLE throughout.
                    violation.platLayout.setVisibility(8);
                    violation.yemenFormat = 0;
                    violation.motorFormat = 0;
                } else {
                    // The branches below test the type spinner's selection in order through
                    // UrlBuilder.selectionEquals, and the first match wins. A selection that
                    // matches none leaves the other views and all three format flags as they were,
                    // with platLayout now visible.
                    violation.platLayout.setVisibility(0);
                    // This branch, the four-spelling branch and the "نقل" branch share one
                    // pattern: border shown, motor layout hidden, governorate code and label views
                    // shown, unique-plate layout hidden, and yemenGovFormat as the only flag set
                    // to 1.
                    if (UrlBuilder.selectionEquals(violation.platTypeSpinner, "خصوصي")) {
                        violation.platBorderLayout.setVisibility(0);
                        violation.platMotorLayout.setVisibility(8);
                        // Only the drawable passed for platLayout and the platTypeTv text tell
                        // these three types apart.
                        CommonUtils.setEditLayoutBackground(violation, R.drawable.blue, violation.platLayout);
                        CommonUtils.setEditLayoutBackground(violation, R.drawable.transparent_head, violation.platHeaderLayout);
                        violation.platTypeTv.setText(violation.getString(R.string.khasosi));
                        violation.platGovCodeLayout.setVisibility(0);
                        violation.yemenUniquePlatLayout.setVisibility(8);
                        violation.platGovLayout.setVisibility(0);
                        violation.yemenLabelTv.setVisibility(0);
                        violation.dashTv.setVisibility(0);
                        violation.yemenFormat = 0;
                        violation.motorFormat = 0;
                        // Every matching branch writes all three of yemenFormat, motorFormat and
                        // yemenGovFormat, with at most one set to 1, so no flag from an earlier
                        // type survives a change.
                        violation.yemenGovFormat = 1;
                        CommonUtils.setEditLayoutBackground(violation, R.drawable.plat, violation.platBorderLayout);
                    } else if (UrlBuilder.selectionEquals(violation.platTypeSpinner, "اجرة") || UrlBuilder.selectionEquals(violation.platTypeSpinner, "أجرة") || UrlBuilder.selectionEquals(violation.platTypeSpinner, "اجره") || UrlBuilder.selectionEquals(violation.platTypeSpinner, "أجره")) {
                        violation.platBorderLayout.setVisibility(0);
                        violation.platMotorLayout.setVisibility(8);
                        CommonUtils.setEditLayoutBackground(violation, R.drawable.yellow, violation.platLayout);
                        CommonUtils.setEditLayoutBackground(violation, R.drawable.transparent_head, violation.platHeaderLayout);
                        violation.platTypeTv.setText(violation.getString(R.string.ajrah));
                        violation.platGovCodeLayout.setVisibility(0);
                        violation.yemenUniquePlatLayout.setVisibility(8);
                        violation.platGovLayout.setVisibility(0);
                        violation.yemenLabelTv.setVisibility(0);
                        violation.dashTv.setVisibility(0);
                        violation.yemenFormat = 0;
                        violation.motorFormat = 0;
                        violation.yemenGovFormat = 1;
                        CommonUtils.setEditLayoutBackground(violation, R.drawable.plat, violation.platBorderLayout);
                    } else if (UrlBuilder.selectionEquals(violation.platTypeSpinner, "نقل")) {
                        violation.platBorderLayout.setVisibility(0);
                        violation.platMotorLayout.setVisibility(8);
                        CommonUtils.setEditLayoutBackground(violation, R.drawable.red, violation.platLayout);
                        CommonUtils.setEditLayoutBackground(violation, R.drawable.transparent_head, violation.platHeaderLayout);
                        CommonUtils.setEditLayoutBackground(violation, R.drawable.plat, violation.platBorderLayout);
                        violation.platGovLayout.setVisibility(0);
                        violation.platTypeTv.setText(violation.getString(R.string.naqel));
                        violation.platGovCodeLayout.setVisibility(0);
                        violation.yemenUniquePlatLayout.setVisibility(8);
                        violation.yemenLabelTv.setVisibility(0);
                        violation.dashTv.setVisibility(0);
                        violation.yemenFormat = 0;
                        violation.motorFormat = 0;
                        violation.yemenGovFormat = 1;
                    } else {
                        // This branch, the next two, and the "ادخال مؤقت" and "اليمن دولي"
                        // branches show yemenUniquePlatLayout with its own label, hide both
                        // governorate layouts and set yemenFormat to 1.
                        if (UrlBuilder.selectionEquals(violation.platTypeSpinner, "هيئة سياسية")) {
                            violation.platBorderLayout.setVisibility(0);
                            violation.platMotorLayout.setVisibility(8);
                            CommonUtils.setEditLayoutBackground(violation, R.drawable.white, violation.platLayout);
                            CommonUtils.setEditLayoutBackground(violation, R.drawable.transparent_head, violation.platHeaderLayout);
                            // plat2 is the border drawable for every unique-plate type. The
                            // yemenGovFormat types use plat, and "حكومي", "شرطة", "ادخال جمركي"
                            // and "جيش" use plat1.
                            CommonUtils.setEditLayoutBackground(violation, R.drawable.plat2, violation.platBorderLayout);
                            violation.platGovLayout.setVisibility(8);
                            violation.platGovCodeLayout.setVisibility(8);
                            violation.yemenUniquePlatLayout.setVisibility(0);
                            // The corner drawable on yemenUniquePlatLayout varies: red_left_corner
                            // here and for "امم متحدة" and "اليمن دولي", green_left_corner for
                            // "هيئة قنصلية", and transparent_left_corner for "ادخال مؤقت".
                            CommonUtils.setEditLayoutBackground(violation, R.drawable.red_left_corner, violation.yemenUniquePlatLayout);
                            TextView textView = violation.yemenUniquePlatTv;
                            Resources resources = violation.getResources();
                            int i = R.string.da;
                            textView.setText(resources.getString(i));
                            // Each unique-plate branch makes yemenUniquePlatNumTil visible, and no
                            // branch in this listener hides it again.
                            violation.yemenUniquePlatNumTil.setVisibility(0);
                            // All five unique-plate types give platTypeTv the same yemenEn string;
                            // what sets them apart is the text in yemenUniquePlatTv.
                            violation.platTypeTv.setText(violation.getString(R.string.yemenEn));
                            violation.yemenLabelTv.setVisibility(0);
                            violation.dashTv.setVisibility(0);
                            violation.yemenFormat = 1;
                            violation.motorFormat = 0;
                            violation.yemenGovFormat = 0;
                        } else if (UrlBuilder.selectionEquals(violation.platTypeSpinner, "هيئة قنصلية")) {
                            violation.platBorderLayout.setVisibility(0);
                            violation.platMotorLayout.setVisibility(8);
                            CommonUtils.setEditLayoutBackground(violation, R.drawable.white, violation.platLayout);
                            CommonUtils.setEditLayoutBackground(violation, R.drawable.transparent_head, violation.platHeaderLayout);
                            CommonUtils.setEditLayoutBackground(violation, R.drawable.plat2, violation.platBorderLayout);
                            violation.platGovLayout.setVisibility(8);
                            violation.platGovCodeLayout.setVisibility(8);
                            violation.yemenUniquePlatLayout.setVisibility(0);
                            CommonUtils.setEditLayoutBackground(violation, R.drawable.green_left_corner, violation.yemenUniquePlatLayout);
                            violation.yemenUniquePlatTv.setText(violation.getResources().getString(R.string.qa));
                            violation.yemenUniquePlatNumTil.setVisibility(0);
                            violation.platTypeTv.setText(violation.getString(R.string.yemenEn));
                            violation.yemenLabelTv.setVisibility(0);
                            violation.dashTv.setVisibility(0);
                            violation.yemenFormat = 1;
                            violation.motorFormat = 0;
                            violation.yemenGovFormat = 0;
                        } else if (UrlBuilder.selectionEquals(violation.platTypeSpinner, "امم متحدة")) {
                            violation.platBorderLayout.setVisibility(0);
                            violation.platMotorLayout.setVisibility(8);
                            CommonUtils.setEditLayoutBackground(violation, R.drawable.white, violation.platLayout);
                            CommonUtils.setEditLayoutBackground(violation, R.drawable.transparent_head, violation.platHeaderLayout);
                            CommonUtils.setEditLayoutBackground(violation, R.drawable.plat2, violation.platBorderLayout);
                            violation.platGovLayout.setVisibility(8);
                            violation.platGovCodeLayout.setVisibility(8);
                            violation.yemenUniquePlatLayout.setVisibility(0);
                            CommonUtils.setEditLayoutBackground(violation, R.drawable.red_left_corner, violation.yemenUniquePlatLayout);
                            // The two strings are joined by a newline, so the label shows them on
                            // two lines.
                            violation.yemenUniquePlatTv.setText(violation.getResources().getString(R.string.un_ar) + "\n" + violation.getResources().getString(R.string.un));
                            violation.yemenUniquePlatNumTil.setVisibility(0);
                            violation.platTypeTv.setText(violation.getString(R.string.yemenEn));
                            violation.yemenLabelTv.setVisibility(0);
                            violation.dashTv.setVisibility(0);
                            violation.yemenFormat = 1;
                            violation.motorFormat = 0;
                            violation.yemenGovFormat = 0;
                        } else if (UrlBuilder.selectionEquals(violation.platTypeSpinner, "حكومي")) {
                            violation.platBorderLayout.setVisibility(0);
                            violation.platMotorLayout.setVisibility(8);
                            CommonUtils.setEditLayoutBackground(violation, R.drawable.green, violation.platLayout);
                            CommonUtils.setEditLayoutBackground(violation, R.drawable.transparent_head, violation.platHeaderLayout);
                            CommonUtils.setEditLayoutBackground(violation, R.drawable.plat1, violation.platBorderLayout);
                            // platGovCodeLayout is not touched in this branch or the other three
                            // all-zero branches, so it keeps whatever visibility an earlier
                            // selection gave it.
                            violation.platGovLayout.setVisibility(8);
                            violation.yemenUniquePlatLayout.setVisibility(8);
                            violation.platTypeTv.setText(violation.getString(R.string.hakumi));
                            violation.yemenLabelTv.setVisibility(0);
                            violation.dashTv.setVisibility(0);
                            violation.yemenFormat = 0;
                            violation.motorFormat = 0;
                            violation.yemenGovFormat = 0;
                        } else if (UrlBuilder.selectionEquals(violation.platTypeSpinner, "شرطة") || UrlBuilder.selectionEquals(violation.platTypeSpinner, "شرطه")) {
                            violation.platBorderLayout.setVisibility(0);
                            violation.platMotorLayout.setVisibility(8);
                            CommonUtils.setEditLayoutBackground(violation, R.drawable.purple, violation.platLayout);
                            CommonUtils.setEditLayoutBackground(violation, R.drawable.transparent_head, violation.platHeaderLayout);
                            CommonUtils.setEditLayoutBackground(violation, R.drawable.plat1, violation.platBorderLayout);
                            violation.platGovLayout.setVisibility(8);
                            violation.yemenUniquePlatLayout.setVisibility(8);
                            violation.platTypeTv.setText(violation.getString(R.string.police));
                            // Only this branch and "جيش" hide yemenLabelTv and dashTv. The others
                            // show them, except "دراجة نارية", which leaves them unchanged.
                            violation.yemenLabelTv.setVisibility(8);
                            violation.dashTv.setVisibility(8);
                            violation.yemenFormat = 0;
                            violation.motorFormat = 0;
                            violation.yemenGovFormat = 0;
                        } else if (UrlBuilder.selectionEquals(violation.platTypeSpinner, "ادخال جمركي")) {
                            violation.platBorderLayout.setVisibility(0);
                            violation.platMotorLayout.setVisibility(8);
                            CommonUtils.setEditLayoutBackground(violation, R.drawable.white, violation.platLayout);
                            CommonUtils.setEditLayoutBackground(violation, R.drawable.transparent_head, violation.platHeaderLayout);
                            CommonUtils.setEditLayoutBackground(violation, R.drawable.plat1, violation.platBorderLayout);
                            violation.platGovLayout.setVisibility(8);
                            violation.yemenLabelTv.setVisibility(0);
                            violation.yemenUniquePlatLayout.setVisibility(8);
                            violation.dashTv.setVisibility(0);
                            violation.yemenFormat = 0;
                            violation.motorFormat = 0;
                            violation.yemenGovFormat = 0;
                            // Uses the spinner's selected item text instead of a string resource,
                            // so the label matches the spinner entry exactly.
                            violation.platTypeTv.setText(violation.platTypeSpinner.getSelectedItem().toString());
                        } else if (UrlBuilder.selectionEquals(violation.platTypeSpinner, "ادخال مؤقت")) {
                            violation.platBorderLayout.setVisibility(0);
                            violation.platMotorLayout.setVisibility(8);
                            CommonUtils.setEditLayoutBackground(violation, R.drawable.white, violation.platLayout);
                            CommonUtils.setEditLayoutBackground(violation, R.drawable.transparent_head, violation.platHeaderLayout);
                            CommonUtils.setEditLayoutBackground(violation, R.drawable.plat2, violation.platBorderLayout);
                            violation.platGovLayout.setVisibility(8);
                            violation.platGovCodeLayout.setVisibility(8);
                            violation.yemenUniquePlatLayout.setVisibility(0);
                            // transparent_left_corner appears only for this type.
                            CommonUtils.setEditLayoutBackground(violation, R.drawable.transparent_left_corner, violation.yemenUniquePlatLayout);
                            violation.yemenUniquePlatTv.setText(violation.getResources().getString(R.string.temp));
                            violation.yemenUniquePlatNumTil.setVisibility(0);
                            violation.platTypeTv.setText(violation.getString(R.string.yemenEn));
                            violation.yemenLabelTv.setVisibility(0);
                            violation.dashTv.setVisibility(0);
                            violation.yemenFormat = 1;
                            violation.motorFormat = 0;
                            violation.yemenGovFormat = 0;
                        } else if (UrlBuilder.selectionEquals(violation.platTypeSpinner, "اليمن دولي")) {
                            violation.platBorderLayout.setVisibility(0);
                            violation.platMotorLayout.setVisibility(8);
                            CommonUtils.setEditLayoutBackground(violation, R.drawable.white, violation.platLayout);
                            CommonUtils.setEditLayoutBackground(violation, R.drawable.transparent_head, violation.platHeaderLayout);
                            CommonUtils.setEditLayoutBackground(violation, R.drawable.plat2, violation.platBorderLayout);
                            violation.platGovLayout.setVisibility(8);
                            violation.platGovCodeLayout.setVisibility(8);
                            violation.yemenUniquePlatLayout.setVisibility(0);
                            CommonUtils.setEditLayoutBackground(violation, R.drawable.red_left_corner, violation.yemenUniquePlatLayout);
                            violation.yemenUniquePlatTv.setText(violation.getResources().getString(R.string.international));
                            violation.yemenUniquePlatNumTil.setVisibility(0);
                            violation.platTypeTv.setText(violation.getString(R.string.yemenEn));
                            violation.yemenLabelTv.setVisibility(0);
                            violation.dashTv.setVisibility(0);
                            violation.yemenFormat = 1;
                            violation.motorFormat = 0;
                            violation.yemenGovFormat = 0;
                        } else if (UrlBuilder.selectionEquals(violation.platTypeSpinner, "جيش")) {
                            violation.platBorderLayout.setVisibility(0);
                            violation.platMotorLayout.setVisibility(8);
                            CommonUtils.setEditLayoutBackground(violation, R.drawable.milky, violation.platLayout);
                            // Only this type passes red_head for platHeaderLayout. The other typed
                            // branches pass transparent_head, and "دراجة نارية" leaves the header
                            // untouched.
                            CommonUtils.setEditLayoutBackground(violation, R.drawable.red_head, violation.platHeaderLayout);
                            violation.yemenUniquePlatLayout.setVisibility(8);
                            CommonUtils.setEditLayoutBackground(violation, R.drawable.plat1, violation.platBorderLayout);
                            violation.platGovLayout.setVisibility(8);
                            violation.yemenLabelTv.setVisibility(8);
                            violation.dashTv.setVisibility(8);
                            violation.platTypeTv.setText(violation.getString(R.string.army));
                            violation.yemenFormat = 0;
                            violation.motorFormat = 0;
                            violation.yemenGovFormat = 0;
                        } else if (UrlBuilder.selectionEquals(violation.platTypeSpinner, "دراجة نارية")) {
                            // The only branch that hides platBorderLayout, shows platMotorLayout
                            // and sets motorFormat. The header, label, dash, type text and
                            // governorate views keep their previous state.
                            violation.platBorderLayout.setVisibility(8);
                            violation.platMotorLayout.setVisibility(0);
                            CommonUtils.setEditLayoutBackground(violation, R.drawable.white, violation.platLayout);
                            violation.yemenFormat = 0;
                            violation.motorFormat = 1;
                            violation.yemenGovFormat = 0;
                        }
                    }
                }
                // Reached on every kind 2 path, including the one for a country other than "1".
                Log.d("GOV_ID", violation.selectedPlateCode);
                return;
            }
            // Country spinner: sets selectedCountryCode, rewrites the six per-country format flags
            // with at most one set to 1, and shows the plate layout group for the match.
            default:
            {
                violation.getWindow().setSoftInputMode(2);
                // Marks a country change; onNothingSelected resets it to 0.
                violation.platChangedFlag = 1;
                if (UrlBuilder.selectionEquals(violation.countrySpinner, "اليمن")) {
                    // Hard-coded rather than read from countryCodes; the plate-type branch
                    // compares against this same literal, so the two must change together.
                    violation.selectedCountryCode = "1";
                    violation.kuwaitFormat = 0;
                    violation.omanFormat = 0;
                    violation.uaeFormat = 0;
                    violation.qaterFormat = 0;
                    violation.bahreenFormat = 0;
                    violation.ksaFormat = 0;
                    // A country change does not touch yemenFormat, motorFormat or yemenGovFormat;
                    // they keep the last plate type's values.
                    violation.platLayout.setVisibility(0);
                    violation.ksaPlatLayout.setVisibility(8);
                    violation.glPlatLayout.setVisibility(8);
                    violation.omanPlatBorderLayout.setVisibility(8);
                    // glPlatLayout gets the white drawable in every branch except "عمان", which
                    // uses yellow.
                    CommonUtils.setEditLayoutBackground(violation, R.drawable.white, violation.glPlatLayout);
                } else if (UrlBuilder.selectionEquals(violation.countrySpinner, "السعودية")) {
                    // countryCodes is read at the adapter position, so it must list codes in the
                    // spinner's order.
                    violation.selectedCountryCode = (String) violation.countryCodes.get(position);
                    violation.kuwaitFormat = 0;
                    violation.omanFormat = 0;
                    violation.uaeFormat = 0;
                    violation.qaterFormat = 0;
                    violation.bahreenFormat = 0;
                    violation.ksaFormat = 1;
                    violation.platLayout.setVisibility(8);
                    violation.ksaPlatLayout.setVisibility(0);
                    violation.glPlatLayout.setVisibility(8);
                    violation.omanPlatBorderLayout.setVisibility(8);
                    CommonUtils.setEditLayoutBackground(violation, R.drawable.white, violation.glPlatLayout);
                } else if (UrlBuilder.selectionEquals(violation.countrySpinner, "عمان")) {
                    violation.selectedCountryCode = (String) violation.countryCodes.get(position);
                    violation.kuwaitFormat = 0;
                    violation.omanFormat = 1;
                    violation.uaeFormat = 0;
                    violation.qaterFormat = 0;
                    violation.bahreenFormat = 0;
                    violation.ksaFormat = 0;
                    violation.platLayout.setVisibility(8);
                    violation.ksaPlatLayout.setVisibility(8);
                    violation.glPlatLayout.setVisibility(0);
                    // Only this branch shows omanPlatBorderLayout. It then falls through to the
                    // shared block below, which hides the other four border layouts.
                    violation.omanPlatBorderLayout.setVisibility(0);
                    CommonUtils.setEditLayoutBackground(violation, R.drawable.yellow, violation.glPlatLayout);
                } else if (UrlBuilder.selectionEquals(violation.countrySpinner, "البحرين")) {
                    violation.selectedCountryCode = (String) violation.countryCodes.get(position);
                    violation.kuwaitFormat = 0;
                    violation.omanFormat = 0;
                    violation.uaeFormat = 0;
                    violation.qaterFormat = 0;
                    violation.bahreenFormat = 1;
                    violation.ksaFormat = 0;
                    violation.platLayout.setVisibility(8);
                    violation.ksaPlatLayout.setVisibility(8);
                    violation.glPlatLayout.setVisibility(0);
                    violation.omanPlatBorderLayout.setVisibility(8);
                    CommonUtils.setEditLayoutBackground(violation, R.drawable.white, violation.glPlatLayout);
                    // This branch and the next three show glPlatLayout with their own border
                    // layout and hide the other three inline.
                    violation.bahreenPlatBorderLayout.setVisibility(0);
                    violation.qaterPlatBorderLayout.setVisibility(8);
                    violation.uaePlatBorderLayout.setVisibility(8);
                    violation.kuwaitPlatBorderLayout.setVisibility(8);
                    Log.d("GOV_ID", violation.selectedCountryCode);
                    // The early return is needed, because falling through would reach the shared
                    // block that sets this border layout back to GONE.
                    return;
                } else if (UrlBuilder.selectionEquals(violation.countrySpinner, "قطر")) {
                    // Example: choosing "قطر" at position 3 stores countryCodes.get(3), sets
                    // qaterFormat to 1 and the other five flags to 0, and leaves glPlatLayout and
                    // qaterPlatBorderLayout as the visible layouts of this group.
                    violation.selectedCountryCode = (String) violation.countryCodes.get(position);
                    violation.kuwaitFormat = 0;
                    violation.omanFormat = 0;
                    violation.uaeFormat = 0;
                    violation.qaterFormat = 1;
                    violation.bahreenFormat = 0;
                    violation.ksaFormat = 0;
                    violation.platLayout.setVisibility(8);
                    violation.ksaPlatLayout.setVisibility(8);
                    violation.glPlatLayout.setVisibility(0);
                    violation.omanPlatBorderLayout.setVisibility(8);
                    CommonUtils.setEditLayoutBackground(violation, R.drawable.white, violation.glPlatLayout);
                    violation.bahreenPlatBorderLayout.setVisibility(8);
                    violation.qaterPlatBorderLayout.setVisibility(0);
                    violation.uaePlatBorderLayout.setVisibility(8);
                    violation.kuwaitPlatBorderLayout.setVisibility(8);
                    Log.d("GOV_ID", violation.selectedCountryCode);
                    return;
                } else if (UrlBuilder.selectionEquals(violation.countrySpinner, "الامارات")) {
                    violation.selectedCountryCode = (String) violation.countryCodes.get(position);
                    violation.kuwaitFormat = 0;
                    violation.omanFormat = 0;
                    violation.uaeFormat = 1;
                    violation.qaterFormat = 0;
                    violation.bahreenFormat = 0;
                    violation.ksaFormat = 0;
                    violation.platLayout.setVisibility(8);
                    violation.ksaPlatLayout.setVisibility(8);
                    violation.glPlatLayout.setVisibility(0);
                    CommonUtils.setEditLayoutBackground(violation, R.drawable.white, violation.glPlatLayout);
                    violation.omanPlatBorderLayout.setVisibility(8);
                    violation.bahreenPlatBorderLayout.setVisibility(8);
                    violation.qaterPlatBorderLayout.setVisibility(8);
                    violation.uaePlatBorderLayout.setVisibility(0);
                    violation.kuwaitPlatBorderLayout.setVisibility(8);
                    Log.d("GOV_ID", violation.selectedCountryCode);
                    return;
                } else if (UrlBuilder.selectionEquals(violation.countrySpinner, "الكويت")) {
                    violation.selectedCountryCode = (String) violation.countryCodes.get(position);
                    violation.kuwaitFormat = 1;
                    violation.omanFormat = 0;
                    violation.uaeFormat = 0;
                    violation.qaterFormat = 0;
                    violation.bahreenFormat = 0;
                    violation.ksaFormat = 0;
                    violation.platLayout.setVisibility(8);
                    violation.ksaPlatLayout.setVisibility(8);
                    violation.glPlatLayout.setVisibility(0);
                    CommonUtils.setEditLayoutBackground(violation, R.drawable.white, violation.glPlatLayout);
                    violation.omanPlatBorderLayout.setVisibility(8);
                    violation.bahreenPlatBorderLayout.setVisibility(8);
                    violation.qaterPlatBorderLayout.setVisibility(8);
                    violation.uaePlatBorderLayout.setVisibility(8);
                    violation.kuwaitPlatBorderLayout.setVisibility(0);
                    Log.d("GOV_ID", violation.selectedCountryCode);
                    return;
                } else {
                    // No label matched: the code still comes from countryCodes, but every format
                    // flag is 0 and platLayout, ksaPlatLayout and glPlatLayout are all hidden.
                    violation.selectedCountryCode = (String) violation.countryCodes.get(position);
                    violation.kuwaitFormat = 0;
                    violation.omanFormat = 0;
                    violation.uaeFormat = 0;
                    violation.qaterFormat = 0;
                    violation.bahreenFormat = 0;
                    violation.ksaFormat = 0;
                    violation.platLayout.setVisibility(8);
                    violation.ksaPlatLayout.setVisibility(8);
                    violation.glPlatLayout.setVisibility(8);
                    violation.omanPlatBorderLayout.setVisibility(8);
                    CommonUtils.setEditLayoutBackground(violation, R.drawable.white, violation.glPlatLayout);
                }
                // Shared tail for the "اليمن", "السعودية", "عمان" and unmatched branches; none of
                // them uses these four border layouts, so all four are hidden.
                violation.bahreenPlatBorderLayout.setVisibility(8);
                violation.qaterPlatBorderLayout.setVisibility(8);
                violation.uaePlatBorderLayout.setVisibility(8);
                violation.kuwaitPlatBorderLayout.setVisibility(8);
                Log.d("GOV_ID", violation.selectedCountryCode);
                return;
            }
        }
    }
    /**
     * Clears only the flag for this kind; previously chosen codes, ids, list contents and view
     * states are kept.
     */
    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView parent)
    {
        switch (kind)
        {
            case 0:
                violation.platEditedFlag = 0;
                return;
            // Kind 1 has no flag, so nothing changes.
            case 1:
                return;
            case 2:
                // Resets the type flag set by kind 2 selections.
                violation.platTypeSelectable = 0;
                return;
            default:
                // Resets the country-change flag for every kind other than 0, 1 and 2.
                violation.platChangedFlag = 0;
                return;
        }
    }
}
