/*
 * Handles selections on two spinners of the AddMyVehicle screen and writes the results straight
 * into that activity's public fields, which are the only state it uses. On the plate-type path it
 * records the chosen code. While countryId is "1", it matches the spinner label against a fixed
 * chain of labels to restyle the plate views and set four plate flags; otherwise it hides
 * platLayout. On the country path it records the country id, sets seven per-country mode flags and
 * shows the matching plate layout. Because the plate-type path reads countryId, the country must
 * be picked first for the plate styling to appear.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import util.UrlBuilder;
import net.selbeto.tpsapplication1.AddMyVehicle;
import net.selbeto.tpsapplication1.R;

// type 0 listens to the plate type spinner, any other value to the country spinner
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    /**
     * The screen whose views, code lists and mode flags are all read and written below; the
     * listener keeps no state of its own beyond this and type.
     */
    public final AddMyVehicle activity;
    public final int type;

    public SpinnerSelectionListener(AddMyVehicle activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int pos, long id) {
        AddMyVehicle activity = this.activity;
        int type = this.type;
        switch (type) {
            case 0:
                // Mode 2 is WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN, so picking a plate
                // type asks the window to keep the soft keyboard hidden.
                activity.getWindow().setSoftInputMode(2);
                String plateTypeLabel;

                // Marks that a plate type is chosen; onNothingSelected sets this back to 0 but
                // leaves platTypeId at its last value.
                activity.platTypeSelection = 1;
                // platTypeCodes needs an entry for every spinner position; a shorter list makes
                // get(pos) throw IndexOutOfBoundsException.
                activity.platTypeId = (String) activity.platTypeCodes.get(pos);
                // Only country id "1", the value the country path hard-codes for the "اليمن"
                // label, gets the detailed plate styling. For any other id, platLayout is hidden
                // and only yemenUniqueMode and motorMode are cleared, so plateStyle and
                // maerethMode keep their old values. countryId must be non-null here because
                // equals is called on it.
                if (!activity.countryId.equals("1")) {
                    activity.platLayout.setVisibility(8);
                    activity.yemenUniqueMode = 0;
                    activity.motorMode = 0;
                } else {
                    // The first label in the chain that selectedIs accepts wins. If none matches,
                    // platLayout is still shown, but every other view and flag keeps what the
                    // previous selection left.
                    activity.platLayout.setVisibility(0);
                    // Every matched branch sets all four of yemenUniqueMode, motorMode, plateStyle
                    // and maerethMode, so after a match at most one of them is 1. In this
                    // private-plate branch plateStyle is 1, as it is in the taxi and transport
                    // branches.
                    if (UrlBuilder.selectedIs(this.activity.platTypeSpinner, "خصوصي")) {
                        activity.platBorderLayout.setVisibility(0);
                        activity.platMotorLayout.setVisibility(8);
                        // Most branches set two backgrounds: a colour drawable on platLayout and a
                        // border drawable on platBorderLayout. The border is plat for private,
                        // showroom, taxi and transport, plat1 for government, police, customs
                        // entry and army, and plat2 for the five branches that set
                        // yemenUniqueMode.
                        UrlBuilder.applyBackground(activity, R.drawable.blue, activity.platLayout);
                        activity.platHeaderLayout.setBackground(activity.getApplicationContext().getResources().getDrawable(R.drawable.transparent_head));
                        plateTypeLabel = activity.getString(R.string.khasosi);
                        activity.platTypeTv.setText(plateTypeLabel);
                        // platGovCodeLayout and platGovLayout are both shown only in the private,
                        // taxi and transport branches. Showroom and the yemenUniqueMode branches
                        // hide both, while government, police, customs entry and army hide only
                        // platGovLayout and leave platGovCodeLayout as it was.
                        activity.platGovCodeLayout.setVisibility(0);
                        activity.plateMaerethLayout.setVisibility(8);
                        activity.yemenUniquePlatLayout.setVisibility(8);
                        activity.platGovLayout.setVisibility(0);
                        activity.yemenLabelTv.setVisibility(0);
                        activity.dashTv.setVisibility(0);
                        activity.yemenUniqueMode = 0;
                        activity.motorMode = 0;
                        activity.plateStyle = 1;
                        activity.maerethMode = 0;
                        UrlBuilder.applyBackground(activity, R.drawable.plat, activity.platBorderLayout);
                    } else if (UrlBuilder.selectedIs(this.activity.platTypeSpinner, "معارض")) {
                        activity.platBorderLayout.setVisibility(0);
                        activity.platMotorLayout.setVisibility(8);
                        UrlBuilder.applyBackground(activity, R.drawable.white, activity.platLayout);
                        activity.platHeaderLayout.setBackground(activity.getApplicationContext().getResources().getDrawable(R.drawable.transparent_head));
                        activity.platGovCodeLayout.setVisibility(8);
                        activity.plateMaerethLayout.setVisibility(0);
                        activity.yemenUniquePlatLayout.setVisibility(8);
                        activity.platGovLayout.setVisibility(8);
                        activity.yemenLabelTv.setVisibility(0);
                        activity.platTypeTv.setText(activity.getString(R.string.yemenEn));
                        activity.dashTv.setVisibility(0);
                        activity.yemenUniqueMode = 0;
                        activity.motorMode = 0;
                        activity.plateStyle = 0;
                        activity.maerethMode = 1;
                        UrlBuilder.applyBackground(activity, R.drawable.plat, activity.platBorderLayout);
                    } else if (UrlBuilder.selectedIs(this.activity.platTypeSpinner, "اجرة") || UrlBuilder.selectedIs(this.activity.platTypeSpinner, "أجرة") ||
                            UrlBuilder.selectedIs(this.activity.platTypeSpinner, "اجره") || UrlBuilder.selectedIs(this.activity.platTypeSpinner, "أجره")) {
                        activity.platBorderLayout.setVisibility(0);
                        activity.platMotorLayout.setVisibility(8);
                        UrlBuilder.applyBackground(activity, R.drawable.yellow, activity.platLayout);
                        activity.platHeaderLayout.setBackground(activity.getApplicationContext().getResources().getDrawable(R.drawable.transparent_head));
                        plateTypeLabel = activity.getString(R.string.ajrah);
                        activity.platTypeTv.setText(plateTypeLabel);
                        activity.platGovCodeLayout.setVisibility(0);
                        activity.plateMaerethLayout.setVisibility(8);
                        activity.yemenUniquePlatLayout.setVisibility(8);
                        activity.platGovLayout.setVisibility(0);
                        activity.yemenLabelTv.setVisibility(0);
                        activity.dashTv.setVisibility(0);
                        activity.yemenUniqueMode = 0;
                        activity.motorMode = 0;
                        activity.plateStyle = 1;
                        activity.maerethMode = 0;
                        UrlBuilder.applyBackground(activity, R.drawable.plat, activity.platBorderLayout);
                    } else if (UrlBuilder.selectedIs(this.activity.platTypeSpinner, "نقل")) {
                        activity.platBorderLayout.setVisibility(0);
                        activity.platMotorLayout.setVisibility(8);
                        UrlBuilder.applyBackground(activity, R.drawable.red, activity.platLayout);
                        activity.platHeaderLayout.setBackground(activity.getApplicationContext().getResources().getDrawable(R.drawable.transparent_head));
                        UrlBuilder.applyBackground(activity, R.drawable.plat, activity.platBorderLayout);
                        activity.platGovLayout.setVisibility(0);
                        activity.platTypeTv.setText(activity.getString(R.string.naqel));
                        activity.platGovCodeLayout.setVisibility(0);
                        activity.plateMaerethLayout.setVisibility(8);
                        activity.yemenUniquePlatLayout.setVisibility(8);
                        activity.yemenLabelTv.setVisibility(0);
                        activity.dashTv.setVisibility(0);
                        activity.yemenUniqueMode = 0;
                        activity.motorMode = 0;
                        activity.plateStyle = 1;
                        activity.maerethMode = 0;
                    } else if (UrlBuilder.selectedIs(this.activity.platTypeSpinner, "هيئة سياسية")) {
                        activity.platBorderLayout.setVisibility(0);
                        activity.platMotorLayout.setVisibility(8);
                        UrlBuilder.applyBackground(activity, R.drawable.white, activity.platLayout);
                        activity.platHeaderLayout.setBackground(activity.getApplicationContext().getResources().getDrawable(R.drawable.transparent_head));
                        UrlBuilder.applyBackground(activity, R.drawable.plat2, activity.platBorderLayout);
                        activity.platGovLayout.setVisibility(8);
                        activity.platGovCodeLayout.setVisibility(8);
                        activity.yemenUniquePlatLayout.setVisibility(0);
                        activity.plateMaerethLayout.setVisibility(8);
                        UrlBuilder.applyBackground(activity, R.drawable.red_left_corner, activity.yemenUniquePlatLayout);
                        activity.yemenUniquePlatTv.setText(activity.getResources().getString(R.string.da));
                        activity.yemenUniquePlatNumLayout.setVisibility(0);
                        activity.platTypeTv.setText(activity.getString(R.string.yemenEn));
                        activity.yemenLabelTv.setVisibility(0);
                        activity.dashTv.setVisibility(0);
                        activity.yemenUniqueMode = 1;
                        activity.motorMode = 0;
                        activity.plateStyle = 0;
                        activity.maerethMode = 0;
                    } else if (UrlBuilder.selectedIs(this.activity.platTypeSpinner, "هيئة قنصلية")) {
                        activity.platBorderLayout.setVisibility(0);
                        activity.platMotorLayout.setVisibility(8);
                        UrlBuilder.applyBackground(activity, R.drawable.white, activity.platLayout);
                        activity.platHeaderLayout.setBackground(activity.getApplicationContext().getResources().getDrawable(R.drawable.transparent_head));
                        UrlBuilder.applyBackground(activity, R.drawable.plat2, activity.platBorderLayout);
                        activity.platGovLayout.setVisibility(8);
                        activity.platGovCodeLayout.setVisibility(8);
                        activity.plateMaerethLayout.setVisibility(8);
                        activity.yemenUniquePlatLayout.setVisibility(0);
                        UrlBuilder.applyBackground(activity, R.drawable.green_left_corner, activity.yemenUniquePlatLayout);
                        activity.yemenUniquePlatTv.setText(activity.getResources().getString(R.string.qa));
                        activity.yemenUniquePlatNumLayout.setVisibility(0);
                        activity.platTypeTv.setText(activity.getString(R.string.yemenEn));
                        activity.yemenLabelTv.setVisibility(0);
                        activity.dashTv.setVisibility(0);
                        activity.yemenUniqueMode = 1;
                        activity.motorMode = 0;
                        activity.plateStyle = 0;
                        activity.maerethMode = 0;
                    } else if (UrlBuilder.selectedIs(this.activity.platTypeSpinner, "امم متحدة")) {
                        activity.platBorderLayout.setVisibility(0);
                        activity.platMotorLayout.setVisibility(8);
                        UrlBuilder.applyBackground(activity, R.drawable.white, activity.platLayout);
                        activity.platHeaderLayout.setBackground(activity.getApplicationContext().getResources().getDrawable(R.drawable.transparent_head));
                        UrlBuilder.applyBackground(activity, R.drawable.plat2, activity.platBorderLayout);
                        activity.platGovLayout.setVisibility(8);
                        activity.platGovCodeLayout.setVisibility(8);
                        activity.plateMaerethLayout.setVisibility(8);
                        activity.yemenUniquePlatLayout.setVisibility(0);
                        UrlBuilder.applyBackground(activity, R.drawable.red_left_corner, activity.yemenUniquePlatLayout);
                        activity.yemenUniquePlatTv.setText(activity.getResources().getString(R.string.un_ar) + "\n" + activity.getResources().getString(R.string.un));
                        activity.yemenUniquePlatNumLayout.setVisibility(0);
                        activity.platTypeTv.setText(activity.getString(R.string.yemenEn));
                        activity.yemenLabelTv.setVisibility(0);
                        activity.dashTv.setVisibility(0);
                        activity.yemenUniqueMode = 1;
                        activity.motorMode = 0;
                        activity.plateStyle = 0;
                        activity.maerethMode = 0;
                    } else if (UrlBuilder.selectedIs(this.activity.platTypeSpinner, "حكومي")) {
                        activity.platBorderLayout.setVisibility(0);
                        activity.platMotorLayout.setVisibility(8);
                        UrlBuilder.applyBackground(activity, R.drawable.green, activity.platLayout);
                        activity.platHeaderLayout.setBackground(activity.getApplicationContext().getResources().getDrawable(R.drawable.transparent_head));
                        UrlBuilder.applyBackground(activity, R.drawable.plat1, activity.platBorderLayout);
                        activity.platGovLayout.setVisibility(8);
                        activity.plateMaerethLayout.setVisibility(8);
                        activity.yemenUniquePlatLayout.setVisibility(8);
                        activity.platTypeTv.setText(activity.getString(R.string.hakumi));
                        activity.yemenLabelTv.setVisibility(0);
                        activity.dashTv.setVisibility(0);
                        activity.yemenUniqueMode = 0;
                        activity.motorMode = 0;
                        activity.plateStyle = 0;
                        activity.maerethMode = 0;
                    } else if (UrlBuilder.selectedIs(this.activity.platTypeSpinner, "شرطة") || UrlBuilder.selectedIs(this.activity.platTypeSpinner, "شرطه")) {
                        activity.platBorderLayout.setVisibility(0);
                        activity.platMotorLayout.setVisibility(8);
                        UrlBuilder.applyBackground(activity, R.drawable.purple, activity.platLayout);
                        activity.platHeaderLayout.setBackground(activity.getApplicationContext().getResources().getDrawable(R.drawable.transparent_head));
                        UrlBuilder.applyBackground(activity, R.drawable.plat1, activity.platBorderLayout);
                        activity.platGovLayout.setVisibility(8);
                        activity.plateMaerethLayout.setVisibility(8);
                        activity.yemenUniquePlatLayout.setVisibility(8);
                        activity.platTypeTv.setText(activity.getString(R.string.police));
                        activity.yemenLabelTv.setVisibility(8);
                        activity.dashTv.setVisibility(8);
                        activity.yemenUniqueMode = 0;
                        activity.motorMode = 0;
                        activity.plateStyle = 0;
                        activity.maerethMode = 0;
                    } else if (UrlBuilder.selectedIs(this.activity.platTypeSpinner, "ادخال جمركي")) {
                        activity.platBorderLayout.setVisibility(0);
                        activity.platMotorLayout.setVisibility(8);
                        UrlBuilder.applyBackground(activity, R.drawable.white, activity.platLayout);
                        activity.platHeaderLayout.setBackground(activity.getApplicationContext().getResources().getDrawable(R.drawable.transparent_head));
                        UrlBuilder.applyBackground(activity, R.drawable.plat1, activity.platBorderLayout);
                        activity.platGovLayout.setVisibility(8);
                        activity.plateMaerethLayout.setVisibility(8);
                        activity.yemenLabelTv.setVisibility(0);
                        activity.yemenUniquePlatLayout.setVisibility(8);
                        activity.dashTv.setVisibility(0);
                        activity.yemenUniqueMode = 0;
                        activity.motorMode = 0;
                        activity.plateStyle = 0;
                        activity.maerethMode = 0;
                        activity.platTypeTv.setText(activity.platTypeSpinner.getSelectedItem().toString());
                    } else if (UrlBuilder.selectedIs(this.activity.platTypeSpinner, "ادخال مؤقت")) {
                        activity.platBorderLayout.setVisibility(0);
                        activity.platMotorLayout.setVisibility(8);
                        UrlBuilder.applyBackground(activity, R.drawable.white, activity.platLayout);
                        activity.platHeaderLayout.setBackground(activity.getApplicationContext().getResources().getDrawable(R.drawable.transparent_head));
                        UrlBuilder.applyBackground(activity, R.drawable.plat2, activity.platBorderLayout);
                        activity.platGovLayout.setVisibility(8);
                        activity.plateMaerethLayout.setVisibility(8);
                        activity.platGovCodeLayout.setVisibility(8);
                        activity.yemenUniquePlatLayout.setVisibility(0);
                        UrlBuilder.applyBackground(activity, R.drawable.transparent_left_corner, activity.yemenUniquePlatLayout);
                        activity.yemenUniquePlatTv.setText(activity.getResources().getString(R.string.temp));
                        activity.yemenUniquePlatNumLayout.setVisibility(0);
                        activity.platTypeTv.setText(activity.getString(R.string.yemenEn));
                        activity.yemenLabelTv.setVisibility(0);
                        activity.dashTv.setVisibility(0);
                        activity.yemenUniqueMode = 1;
                        activity.motorMode = 0;
                        activity.plateStyle = 0;
                        activity.maerethMode = 0;
                    } else if (UrlBuilder.selectedIs(this.activity.platTypeSpinner, "اليمن دولي")) {
                        activity.platBorderLayout.setVisibility(0);
                        activity.platMotorLayout.setVisibility(8);
                        UrlBuilder.applyBackground(activity, R.drawable.white, activity.platLayout);
                        activity.platHeaderLayout.setBackground(activity.getApplicationContext().getResources().getDrawable(R.drawable.transparent_head));
                        UrlBuilder.applyBackground(activity, R.drawable.plat2, activity.platBorderLayout);
                        activity.platGovLayout.setVisibility(8);
                        activity.platGovCodeLayout.setVisibility(8);
                        activity.plateMaerethLayout.setVisibility(8);
                        activity.yemenUniquePlatLayout.setVisibility(0);
                        UrlBuilder.applyBackground(activity, R.drawable.red_left_corner, activity.yemenUniquePlatLayout);
                        activity.yemenUniquePlatTv.setText(activity.getResources().getString(R.string.international));
                        activity.yemenUniquePlatNumLayout.setVisibility(0);
                        activity.platTypeTv.setText(activity.getString(R.string.yemenEn));
                        activity.yemenLabelTv.setVisibility(0);
                        activity.dashTv.setVisibility(0);
                        activity.yemenUniqueMode = 1;
                        activity.motorMode = 0;
                        activity.plateStyle = 0;
                        activity.maerethMode = 0;
                    } else if (UrlBuilder.selectedIs(this.activity.platTypeSpinner, "جيش")) {
                        activity.platBorderLayout.setVisibility(0);
                        activity.platMotorLayout.setVisibility(8);
                        UrlBuilder.applyBackground(activity, R.drawable.milky, activity.platLayout);
                        UrlBuilder.applyBackground(activity, R.drawable.red_head, activity.platHeaderLayout);
                        activity.yemenUniquePlatLayout.setVisibility(8);
                        UrlBuilder.applyBackground(activity, R.drawable.plat1, activity.platBorderLayout);
                        activity.platGovLayout.setVisibility(8);
                        activity.plateMaerethLayout.setVisibility(8);
                        activity.yemenLabelTv.setVisibility(8);
                        activity.dashTv.setVisibility(8);
                        activity.platTypeTv.setText(activity.getString(R.string.army));
                        activity.yemenUniqueMode = 0;
                        activity.motorMode = 0;
                        activity.plateStyle = 0;
                        activity.maerethMode = 0;
                    } else if (UrlBuilder.selectedIs(this.activity.platTypeSpinner, "دراجة نارية")) {
                        activity.platBorderLayout.setVisibility(8);
                        activity.platMotorLayout.setVisibility(0);
                        UrlBuilder.applyBackground(activity, R.drawable.white, activity.platLayout);
                        activity.yemenUniqueMode = 0;
                        activity.motorMode = 1;
                        activity.plateStyle = 0;
                        activity.maerethMode = 0;
                    }
                }
                break;
            // Any type other than 0 takes the country path. Each branch below sets all seven mode
            // flags, so exactly one is 1 after a named country and none is 1 in the final
            // fallback.
            default:
                // The same keyboard-hiding call as the plate-type path.
                activity.getWindow().setSoftInputMode(2);
                // Set before the label checks, so even an unmatched country counts as selected;
                // onNothingSelected is the only place in this listener that clears it.
                activity.countrySelection = 1;
                if (UrlBuilder.selectedIs(this.activity.countrySpinner, "اليمن")) {
                    // Yemen hard-codes "1" instead of reading countryCodes, and that is exactly
                    // the value the plate-type path compares against; changing one without the
                    // other stops the plate styling from appearing.
                    activity.countryId = String.valueOf(1);
                    activity.standardPlateMode = 1;
                    activity.kuwaitMode = 0;
                    activity.omanMode = 0;
                    activity.uaeMode = 0;
                    activity.qaterMode = 0;
                    activity.bahrainMode = 0;
                    activity.ksaMode = 0;
                    // Only platLayout is shown; its inner styling is not recomputed here. It keeps
                    // whatever the last plate-type selection produced until that spinner fires
                    // again.
                    activity.platLayout.setVisibility(0);
                    activity.ksaPlatLayout.setVisibility(8);
                    activity.glPlatLayout.setVisibility(8);
                    activity.omanPlatBorderLayout.setVisibility(8);
                    activity.bahrainPlatBorderLayout.setVisibility(8);
                    // glPlatLayout gets the white background in every branch except Oman, which
                    // sets yellow, so choosing any other country clears the yellow.
                    UrlBuilder.applyBackground(activity, R.drawable.white, activity.glPlatLayout);
                    activity.qaterPlatBorderLayout.setVisibility(8);
                    activity.ueaPlatBorderLayout.setVisibility(8);
                    activity.kuwaitPlatBorderLayout.setVisibility(8);
                } else if (UrlBuilder.selectedIs(this.activity.countrySpinner, "السعودية")) {
                    // For every country but Yemen the id is taken from countryCodes at the spinner
                    // position, so that list must hold one code per spinner entry.
                    activity.countryId = (String) activity.countryCodes.get(pos);
                    activity.standardPlateMode = 0;
                    activity.kuwaitMode = 0;
                    activity.omanMode = 0;
                    activity.uaeMode = 0;
                    activity.qaterMode = 0;
                    activity.bahrainMode = 0;
                    activity.ksaMode = 1;
                    // Hiding platLayout does not clear the plate-type flags; yemenUniqueMode and
                    // motorMode are cleared only when the plate-type spinner fires while countryId
                    // is not "1".
                    activity.platLayout.setVisibility(8);
                    activity.ksaPlatLayout.setVisibility(View.VISIBLE);
                    activity.glPlatLayout.setVisibility(8);
                    activity.omanPlatBorderLayout.setVisibility(8);
                    activity.bahrainPlatBorderLayout.setVisibility(8);
                    UrlBuilder.applyBackground(activity, R.drawable.white, activity.glPlatLayout);
                    activity.qaterPlatBorderLayout.setVisibility(8);
                    activity.ueaPlatBorderLayout.setVisibility(8);
                    activity.kuwaitPlatBorderLayout.setVisibility(8);
                } else if (UrlBuilder.selectedIs(this.activity.countrySpinner, "عمان")) {
                    activity.countryId = (String) activity.countryCodes.get(pos);
                    activity.standardPlateMode = 0;
                    activity.kuwaitMode = 0;
                    activity.omanMode = 1;
                    activity.uaeMode = 0;
                    activity.qaterMode = 0;
                    activity.bahrainMode = 0;
                    activity.ksaMode = 0;
                    activity.platLayout.setVisibility(8);
                    activity.ksaPlatLayout.setVisibility(8);
                    activity.glPlatLayout.setVisibility(0);
                    activity.omanPlatBorderLayout.setVisibility(0);
                    // Oman is the only shared-layout country whose glPlatLayout background is
                    // yellow.
                    UrlBuilder.applyBackground(activity, R.drawable.yellow, activity.glPlatLayout);
                    activity.bahrainPlatBorderLayout.setVisibility(8);
                    activity.qaterPlatBorderLayout.setVisibility(8);
                    activity.ueaPlatBorderLayout.setVisibility(8);
                    activity.kuwaitPlatBorderLayout.setVisibility(8);
                } else if (UrlBuilder.selectedIs(this.activity.countrySpinner, "البحرين")) {
                    activity.countryId = (String) activity.countryCodes.get(pos);
                    activity.standardPlateMode = 0;
                    activity.kuwaitMode = 0;
                    activity.omanMode = 0;
                    activity.uaeMode = 0;
                    activity.qaterMode = 0;
                    activity.bahrainMode = 1;
                    activity.ksaMode = 0;
                    activity.platLayout.setVisibility(8);
                    activity.ksaPlatLayout.setVisibility(8);
                    activity.glPlatLayout.setVisibility(0);
                    activity.omanPlatBorderLayout.setVisibility(8);
                    UrlBuilder.applyBackground(activity, R.drawable.white, activity.glPlatLayout);
                    activity.bahrainPlatBorderLayout.setVisibility(0);
                    activity.qaterPlatBorderLayout.setVisibility(8);
                    activity.ueaPlatBorderLayout.setVisibility(8);
                    activity.kuwaitPlatBorderLayout.setVisibility(8);
                } else if (UrlBuilder.selectedIs(this.activity.countrySpinner, "قطر")) {
                    activity.countryId = (String) activity.countryCodes.get(pos);
                    activity.standardPlateMode = 0;
                    activity.kuwaitMode = 0;
                    activity.omanMode = 0;
                    activity.uaeMode = 0;
                    activity.qaterMode = 1;
                    activity.bahrainMode = 0;
                    activity.ksaMode = 0;
                    activity.platLayout.setVisibility(8);
                    activity.ksaPlatLayout.setVisibility(8);
                    activity.glPlatLayout.setVisibility(0);
                    activity.omanPlatBorderLayout.setVisibility(8);
                    UrlBuilder.applyBackground(activity, R.drawable.white, activity.glPlatLayout);
                    activity.bahrainPlatBorderLayout.setVisibility(8);
                    activity.qaterPlatBorderLayout.setVisibility(0);
                    activity.ueaPlatBorderLayout.setVisibility(8);
                    activity.kuwaitPlatBorderLayout.setVisibility(8);
                } else if (UrlBuilder.selectedIs(this.activity.countrySpinner, "الامارات")) {
                    activity.countryId = (String) activity.countryCodes.get(pos);
                    activity.standardPlateMode = 0;
                    activity.kuwaitMode = 0;
                    activity.omanMode = 0;
                    activity.uaeMode = 1;
                    activity.qaterMode = 0;
                    activity.bahrainMode = 0;
                    activity.ksaMode = 0;
                    activity.platLayout.setVisibility(8);
                    activity.ksaPlatLayout.setVisibility(8);
                    activity.glPlatLayout.setVisibility(0);
                    UrlBuilder.applyBackground(activity, R.drawable.white, activity.glPlatLayout);
                    activity.omanPlatBorderLayout.setVisibility(8);
                    activity.bahrainPlatBorderLayout.setVisibility(8);
                    activity.qaterPlatBorderLayout.setVisibility(8);
                    activity.ueaPlatBorderLayout.setVisibility(0);
                    activity.kuwaitPlatBorderLayout.setVisibility(8);
                } else if (UrlBuilder.selectedIs(this.activity.countrySpinner, "الكويت")) {
                    activity.countryId = (String) activity.countryCodes.get(pos);
                    activity.standardPlateMode = 0;
                    activity.kuwaitMode = 1;
                    activity.omanMode = 0;
                    activity.uaeMode = 0;
                    activity.qaterMode = 0;
                    activity.bahrainMode = 0;
                    activity.ksaMode = 0;
                    activity.platLayout.setVisibility(8);
                    activity.ksaPlatLayout.setVisibility(8);
                    activity.glPlatLayout.setVisibility(0);
                    UrlBuilder.applyBackground(activity, R.drawable.white, activity.glPlatLayout);
                    activity.omanPlatBorderLayout.setVisibility(8);
                    activity.bahrainPlatBorderLayout.setVisibility(8);
                    activity.qaterPlatBorderLayout.setVisibility(8);
                    activity.ueaPlatBorderLayout.setVisibility(8);
                    activity.kuwaitPlatBorderLayout.setVisibility(0);
                } else {
                    activity.countryId = (String) activity.countryCodes.get(pos);
                    activity.standardPlateMode = 0;
                    activity.kuwaitMode = 0;
                    activity.omanMode = 0;
                    activity.uaeMode = 0;
                    activity.qaterMode = 0;
                    activity.bahrainMode = 0;
                    activity.ksaMode = 0;
                    activity.platLayout.setVisibility(8);
                    activity.ksaPlatLayout.setVisibility(8);
                    activity.glPlatLayout.setVisibility(8);
                    activity.omanPlatBorderLayout.setVisibility(8);
                    UrlBuilder.applyBackground(activity, R.drawable.white, activity.glPlatLayout);
                    activity.bahrainPlatBorderLayout.setVisibility(8);
                    activity.qaterPlatBorderLayout.setVisibility(8);
                    activity.ueaPlatBorderLayout.setVisibility(8);
                    activity.kuwaitPlatBorderLayout.setVisibility(8);
                }
                break;
        }
    }

    /**
     * Clears only the selection flag for this listener's spinner. platTypeId, countryId, every
     * mode flag and every view keep their last values, so the flags, not the ids, tell whether a
     * selection is current.
     */
    @Override
    public final void onNothingSelected(AdapterView parent) {
        int type = this.type;
        AddMyVehicle activity = this.activity;
        switch (type) {
            case 0:
                activity.platTypeSelection = 0;
                break;
            default:
                activity.countrySelection = 0;
                break;
        }
    }
}
