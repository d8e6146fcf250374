/*
 * Turns picks in two spinners of ViolationQueryActivity into that activity's shared fields and
 * preview layouts, with the mode given at construction choosing plate type logic (0) or country
 * logic (any other value). All state lives in the activity's public fields: selected codes and
 * labels, a set of 0/1 flags and the views that make up the plate preview. The listener itself
 * holds only its two final fields. The plate type logic reads countryCode, which only the country
 * logic writes, so what the plate preview shows depends on which spinner fired last.
 * onNothingSelected clears the matching selected flag back to 0.
 */
package app.ui;

import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import net.selbeto.tpsapplication1.R;
import net.selbeto.tpsapplication1.ViolationQueryActivity;
import util.UrlBuilder;

/**
 * Selection listener for the spinners of ViolationQueryActivity: mode 0 handles
 * the plate type spinner, any other mode the country spinner.
 */
public final class ViolationQueryItemListener implements AdapterView.OnItemSelectedListener {

    /**
     * The activity whose public fields and views this listener reads and rewrites; nothing is
     * copied, so each write is seen by the activity at once.
     */
    public final ViolationQueryActivity activity;
    /**
     * Chooses the branch in both callbacks: 0 picks the plate type logic, and every other value,
     * negatives included, falls to the country logic.
     */
    public final int mode;

    /**
     * Stores both values unchanged with no check on mode, so for example mode 7 behaves exactly
     * like mode 1.
     */
    public ViolationQueryItemListener(ViolationQueryActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    /**
     * The plate type branch styles the preview by the country code, which starts as "1" (Yemen)
     * and is changed by the country branch.
     */
    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        ViolationQueryActivity v = activity;
        // Both callbacks split on the same mode test, so one instance always handles one kind of
        // spinner.
        switch (mode) {
            case 0:
                v.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

                // Set to 1 on every pick and put back to 0 by onNothingSelected, so it tells
                // whether plateType and plateCategory hold a current choice.
                v.plateTypeSelected = 1;
                // position indexes the spinner and plateTypeCodes together, so that list needs an
                // entry at every spinner position, in the same order; the entry must be a String
                // or the cast fails.
                v.plateType = (String) v.plateTypeCodes.get(position);
                // Keeps the displayed label beside the code taken from the list, so both forms of
                // the choice are available.
                v.plateCategory = v.plateTypeSpinner.getSelectedItem().toString();

                // Only the "1" code shows the lift preview, and any other code goes to the else
                // branch. countryCode must be non-null here, since equals is called on it.
                if (v.countryCode.equals("1"))// Yemen
                {
                    v.liftLayout.setVisibility(View.VISIBLE);

                    // Labels are matched top to bottom against the spinner's current item and the
                    // first match wins. If no label matches, no branch runs: the flags and layouts
                    // keep what the previous pick left, and only liftLayout is made visible.
                    if (UrlBuilder.isSpinnerItem(v.plateTypeSpinner, "خصوصي")) {
                        v.glLiftLayout.setVisibility(View.VISIBLE);
                        v.motorLiftLayout.setVisibility(View.GONE);

                        // Each branch pairs a body background for liftLayout with a header
                        // background and a glLiftLayout drawable; here the body is blue under the
                        // transparent header.
                        CommonUtils.setQueryLayoutBackground(v, R.drawable.blue, v.liftLayout);
                        CommonUtils.setQueryLayoutBackground(v, R.drawable.transparent_head, v.liftHeaderLayout);

                        v.plateTypeTextView.setText(v.getString(R.string.khasosi));
                        v.plateGovLayout.setVisibility(View.VISIBLE);
                        v.plateMaerethLayout.setVisibility(View.GONE);
                        v.ummyLiftLayout.setVisibility(View.GONE);
                        v.plateLayout.setVisibility(View.VISIBLE);
                        v.gl1TextView.setVisibility(View.VISIBLE);
                        v.gl2TextView.setVisibility(View.VISIBLE);

                        // Every branch below writes all four of these flags, and in each one at
                        // most one flag is 1; here it is isGovtLift, matching the plateGovLayout
                        // shown above.
                        v.yemenUniqueMode = 0;
                        v.isMotorLift = 0;
                        v.isGovtLift = 1;
                        v.isMaereth = 0;

                        CommonUtils.setQueryLayoutBackground(v, R.drawable.plat, v.glLiftLayout);

                    } else if (UrlBuilder.isSpinnerItem(v.plateTypeSpinner, "معارض")) {
                        // Uses isMaereth in place of isGovtLift: plateMaerethLayout replaces
                        // plateGovLayout, plateLayout is hidden, the body is white and the type
                        // text comes from R.string.yemenEn.
                        v.glLiftLayout.setVisibility(View.VISIBLE);
                        v.motorLiftLayout.setVisibility(View.GONE);

                        CommonUtils.setQueryLayoutBackground(v, R.drawable.white, v.liftLayout);
                        CommonUtils.setQueryLayoutBackground(v, R.drawable.transparent_head, v.liftHeaderLayout);

                        v.plateGovLayout.setVisibility(View.GONE);
                        v.plateMaerethLayout.setVisibility(View.VISIBLE);
                        v.ummyLiftLayout.setVisibility(View.GONE);
                        v.plateLayout.setVisibility(View.GONE);

                        v.gl1TextView.setVisibility(View.VISIBLE);
                        v.plateTypeTextView.setText(v.getString(R.string.yemenEn));
                        v.gl2TextView.setVisibility(View.VISIBLE);

                        v.yemenUniqueMode = 0;
                        v.isMotorLift = 0;
                        v.isGovtLift = 0;
                        v.isMaereth = 1;

                        CommonUtils.setQueryLayoutBackground(v, R.drawable.plat, v.glLiftLayout);

                    } else if (UrlBuilder.isSpinnerItem(v.plateTypeSpinner, "اجرة") || UrlBuilder.isSpinnerItem(v.plateTypeSpinner, "أجرة") ||
                            UrlBuilder.isSpinnerItem(v.plateTypeSpinner, "اجره") || UrlBuilder.isSpinnerItem(v.plateTypeSpinner, "أجره")) {
                        // Any of the four spellings tested above lands here. Views and flags match
                        // the branch that sets R.string.khasosi; only the yellow body and the
                        // R.string.ajrah text differ.
                        v.glLiftLayout.setVisibility(View.VISIBLE);
                        v.motorLiftLayout.setVisibility(View.GONE);

                        CommonUtils.setQueryLayoutBackground(v, R.drawable.yellow, v.liftLayout);
                        CommonUtils.setQueryLayoutBackground(v, R.drawable.transparent_head, v.liftHeaderLayout);

                        v.plateTypeTextView.setText(v.getString(R.string.ajrah));
                        v.plateGovLayout.setVisibility(View.VISIBLE);
                        v.plateMaerethLayout.setVisibility(View.GONE);
                        v.ummyLiftLayout.setVisibility(View.GONE);
                        v.plateLayout.setVisibility(View.VISIBLE);
                        v.gl1TextView.setVisibility(View.VISIBLE);
                        v.gl2TextView.setVisibility(View.VISIBLE);

                        v.yemenUniqueMode = 0;
                        v.isMotorLift = 0;
                        v.isGovtLift = 1; //must show plate gov
                        v.isMaereth = 0;

                        CommonUtils.setQueryLayoutBackground(v, R.drawable.plat, v.glLiftLayout);

                    } else if (UrlBuilder.isSpinnerItem(v.plateTypeSpinner, "نقل")) {
                        v.glLiftLayout.setVisibility(View.VISIBLE);
                        v.motorLiftLayout.setVisibility(View.GONE);

                        // Same views and flags as the other isGovtLift branches, with a red body
                        // and R.string.naqel.
                        CommonUtils.setQueryLayoutBackground(v, R.drawable.red, v.liftLayout);
                        CommonUtils.setQueryLayoutBackground(v, R.drawable.transparent_head, v.liftHeaderLayout);
                        CommonUtils.setQueryLayoutBackground(v, R.drawable.plat, v.glLiftLayout);

                        v.plateLayout.setVisibility(View.VISIBLE);
                        v.plateTypeTextView.setText(v.getString(R.string.naqel));
                        v.plateGovLayout.setVisibility(View.VISIBLE);
                        v.plateMaerethLayout.setVisibility(View.GONE);
                        v.ummyLiftLayout.setVisibility(View.GONE);

                        v.gl1TextView.setVisibility(View.VISIBLE);
                        v.gl2TextView.setVisibility(View.VISIBLE);

                        v.yemenUniqueMode = 0;
                        v.isMotorLift = 0;
                        v.isGovtLift = 1;
                        v.isMaereth = 0;

                    } else if (UrlBuilder.isSpinnerItem(v.plateTypeSpinner, "هيئة سياسية")) {
                        // This branch, the next two and the two that set R.string.temp and
                        // R.string.international show ummyLiftLayout with its extra layout, hide
                        // plateLayout, plateGovLayout and plateMaerethLayout, use plat2 on a white
                        // body and set yemenUniqueMode to 1. They differ only in the corner
                        // drawable and the main text.
                        v.glLiftLayout.setVisibility(View.VISIBLE);
                        v.motorLiftLayout.setVisibility(View.GONE);

                        CommonUtils.setQueryLayoutBackground(v, R.drawable.white, v.liftLayout);
                        CommonUtils.setQueryLayoutBackground(v, R.drawable.transparent_head, v.liftHeaderLayout);
                        CommonUtils.setQueryLayoutBackground(v, R.drawable.plat2, v.glLiftLayout);

                        v.plateLayout.setVisibility(View.GONE);
                        v.plateGovLayout.setVisibility(View.GONE);
                        v.ummyLiftLayout.setVisibility(View.VISIBLE);
                        v.plateMaerethLayout.setVisibility(View.GONE);

                        // Red corner with R.string.da. The branch that sets R.string.qa uses
                        // green, the temporary one uses transparent, and the other two use red.
                        CommonUtils.setQueryLayoutBackground(v, R.drawable.red_left_corner, v.ummyLiftLayout);
                        v.ummyLiftMainTextView.setText(v.getResources().getString(R.string.da));

                        v.ummyLiftExtraLayout.setVisibility(View.VISIBLE);
                        v.plateTypeTextView.setText(v.getString(R.string.yemenEn));
                        v.gl1TextView.setVisibility(View.VISIBLE);
                        v.gl2TextView.setVisibility(View.VISIBLE);

                        v.yemenUniqueMode = 1;
                        v.isMotorLift = 0;
                        v.isGovtLift = 0;
                        v.isMaereth = 0;

                    } else if (UrlBuilder.isSpinnerItem(v.plateTypeSpinner, "هيئة قنصلية")) {
                        v.glLiftLayout.setVisibility(View.VISIBLE);
                        v.motorLiftLayout.setVisibility(View.GONE);

                        CommonUtils.setQueryLayoutBackground(v, R.drawable.white, v.liftLayout);
                        CommonUtils.setQueryLayoutBackground(v, R.drawable.transparent_head, v.liftHeaderLayout);
                        CommonUtils.setQueryLayoutBackground(v, R.drawable.plat2, v.glLiftLayout);

                        v.plateLayout.setVisibility(View.GONE);
                        v.plateGovLayout.setVisibility(View.GONE);
                        v.plateMaerethLayout.setVisibility(View.GONE);
                        v.ummyLiftLayout.setVisibility(View.VISIBLE);

                        CommonUtils.setQueryLayoutBackground(v, R.drawable.green_left_corner, v.ummyLiftLayout);
                        v.ummyLiftMainTextView.setText(v.getResources().getString(R.string.qa));

                        v.ummyLiftExtraLayout.setVisibility(View.VISIBLE);
                        v.plateTypeTextView.setText(v.getString(R.string.yemenEn));
                        v.gl1TextView.setVisibility(View.VISIBLE);
                        v.gl2TextView.setVisibility(View.VISIBLE);

                        v.yemenUniqueMode = 1;
                        v.isMotorLift = 0;
                        v.isGovtLift = 0;
                        v.isMaereth = 0;

                    } else if (UrlBuilder.isSpinnerItem(v.plateTypeSpinner, "امم متحدة")) {
                        v.glLiftLayout.setVisibility(View.VISIBLE);
                        v.motorLiftLayout.setVisibility(View.GONE);

                        CommonUtils.setQueryLayoutBackground(v, R.drawable.white, v.liftLayout);
                        CommonUtils.setQueryLayoutBackground(v, R.drawable.transparent_head, v.liftHeaderLayout);
                        CommonUtils.setQueryLayoutBackground(v, R.drawable.plat2, v.glLiftLayout);

                        v.plateLayout.setVisibility(View.GONE);
                        v.plateGovLayout.setVisibility(View.GONE);
                        v.plateMaerethLayout.setVisibility(View.GONE);
                        v.ummyLiftLayout.setVisibility(View.VISIBLE);

                        CommonUtils.setQueryLayoutBackground(v, R.drawable.red_left_corner, v.ummyLiftLayout);
                        // The main text spans two lines: R.string.un_ar, a newline, then
                        // R.string.un.
                        v.ummyLiftMainTextView.setText(v.getResources().getString(R.string.un_ar) + "\n"
                                + v.getResources().getString(R.string.un));

                        v.ummyLiftExtraLayout.setVisibility(View.VISIBLE);
                        v.plateTypeTextView.setText(v.getString(R.string.yemenEn));
                        v.gl1TextView.setVisibility(View.VISIBLE);
                        v.gl2TextView.setVisibility(View.VISIBLE);

                        v.yemenUniqueMode = 1;
                        v.isMotorLift = 0;
                        v.isGovtLift = 0;
                        v.isMaereth = 0;

                    } else if (UrlBuilder.isSpinnerItem(v.plateTypeSpinner, "حكومي")) {
                        // plateGovLayout is not set here, nor in the police, customs and army
                        // branches, so it keeps the visibility left by the previous pick. All four
                        // flags are 0.
                        v.glLiftLayout.setVisibility(View.VISIBLE);
                        v.motorLiftLayout.setVisibility(View.GONE);

                        CommonUtils.setQueryLayoutBackground(v, R.drawable.green, v.liftLayout);
                        CommonUtils.setQueryLayoutBackground(v, R.drawable.transparent_head, v.liftHeaderLayout);
                        CommonUtils.setQueryLayoutBackground(v, R.drawable.plat1, v.glLiftLayout);

                        v.plateLayout.setVisibility(View.GONE);
                        v.plateMaerethLayout.setVisibility(View.GONE);
                        v.ummyLiftLayout.setVisibility(View.GONE);

                        v.plateTypeTextView.setText(v.getString(R.string.hakumi));
                        v.gl1TextView.setVisibility(View.VISIBLE);
                        v.gl2TextView.setVisibility(View.VISIBLE);

                        v.yemenUniqueMode = 0;
                        v.isMotorLift = 0;
                        v.isGovtLift = 0;
                        v.isMaereth = 0;

                    } else if (UrlBuilder.isSpinnerItem(v.plateTypeSpinner, "شرطة") ||
                            UrlBuilder.isSpinnerItem(v.plateTypeSpinner, "شرطه")) {
                        // Two spellings are accepted. This branch and the one that sets
                        // R.string.army hide gl1TextView and gl2TextView; every other branch that
                        // sets them makes them visible.
                        v.glLiftLayout.setVisibility(View.VISIBLE);
                        v.motorLiftLayout.setVisibility(View.GONE);

                        CommonUtils.setQueryLayoutBackground(v, R.drawable.purple, v.liftLayout);
                        CommonUtils.setQueryLayoutBackground(v, R.drawable.transparent_head, v.liftHeaderLayout);
                        CommonUtils.setQueryLayoutBackground(v, R.drawable.plat1, v.glLiftLayout);

                        v.plateLayout.setVisibility(View.GONE);
                        v.plateMaerethLayout.setVisibility(View.GONE);
                        v.ummyLiftLayout.setVisibility(View.GONE);

                        v.plateTypeTextView.setText(v.getString(R.string.police));
                        v.gl1TextView.setVisibility(View.GONE);
                        v.gl2TextView.setVisibility(View.GONE);

                        v.yemenUniqueMode = 0;
                        v.isMotorLift = 0;
                        v.isGovtLift = 0;
                        v.isMaereth = 0;

                    }  else if (UrlBuilder.isSpinnerItem(v.plateTypeSpinner, "ادخال جمركي")) {
                        // Uses plat1 on a white body with all four flags at 0.
                        v.glLiftLayout.setVisibility(View.VISIBLE);
                        v.motorLiftLayout.setVisibility(View.GONE);

                        CommonUtils.setQueryLayoutBackground(v, R.drawable.white, v.liftLayout);
                        CommonUtils.setQueryLayoutBackground(v, R.drawable.transparent_head, v.liftHeaderLayout);
                        CommonUtils.setQueryLayoutBackground(v, R.drawable.plat1, v.glLiftLayout);

                        v.plateLayout.setVisibility(View.GONE);
                        v.plateMaerethLayout.setVisibility(View.GONE);
                        v.gl1TextView.setVisibility(View.VISIBLE);
                        v.ummyLiftLayout.setVisibility(View.GONE);
                        v.gl2TextView.setVisibility(View.VISIBLE);

                        v.yemenUniqueMode = 0;
                        v.isMotorLift = 0;
                        v.isGovtLift = 0;
                        v.isMaereth = 0;

                        // The type text here is the selected item's own label, not a string
                        // resource, so it follows whatever text the spinner shows.
                        v.plateTypeTextView.setText(v.plateTypeSpinner.getSelectedItem().toString());

                    }else if (UrlBuilder.isSpinnerItem(v.plateTypeSpinner, "ادخال مؤقت")) {
                        // Same pattern as the ummyLiftLayout branches above, with a transparent
                        // corner and R.string.temp.
                        v.glLiftLayout.setVisibility(View.VISIBLE);
                        v.motorLiftLayout.setVisibility(View.GONE);

                        CommonUtils.setQueryLayoutBackground(v, R.drawable.white, v.liftLayout);
                        CommonUtils.setQueryLayoutBackground(v, R.drawable.transparent_head, v.liftHeaderLayout);
                        CommonUtils.setQueryLayoutBackground(v, R.drawable.plat2, v.glLiftLayout);

                        v.plateLayout.setVisibility(View.GONE);
                        v.plateMaerethLayout.setVisibility(View.GONE);
                        v.plateGovLayout.setVisibility(View.GONE);
                        v.ummyLiftLayout.setVisibility(View.VISIBLE);

                        CommonUtils.setQueryLayoutBackground(v, R.drawable.transparent_left_corner, v.ummyLiftLayout);
                        v.ummyLiftMainTextView.setText(v.getResources().getString(R.string.temp));

                        v.ummyLiftExtraLayout.setVisibility(View.VISIBLE);
                        v.plateTypeTextView.setText(v.getString(R.string.yemenEn));
                        v.gl1TextView.setVisibility(View.VISIBLE);
                        v.gl2TextView.setVisibility(View.VISIBLE);

                        v.yemenUniqueMode = 1;
                        v.isMotorLift = 0;
                        v.isGovtLift = 0;
                        v.isMaereth = 0;

                    } else if (UrlBuilder.isSpinnerItem(v.plateTypeSpinner, "اليمن دولي")) {
                        // Same pattern again, with a red corner and R.string.international.
                        v.glLiftLayout.setVisibility(View.VISIBLE);
                        v.motorLiftLayout.setVisibility(View.GONE);

                        CommonUtils.setQueryLayoutBackground(v, R.drawable.white, v.liftLayout);
                        CommonUtils.setQueryLayoutBackground(v, R.drawable.transparent_head, v.liftHeaderLayout);
                        CommonUtils.setQueryLayoutBackground(v, R.drawable.plat2, v.glLiftLayout);

                        v.plateLayout.setVisibility(View.GONE);
                        v.plateMaerethLayout.setVisibility(View.GONE);
                        v.plateGovLayout.setVisibility(View.GONE);
                        v.ummyLiftLayout.setVisibility(View.VISIBLE);

                        CommonUtils.setQueryLayoutBackground(v, R.drawable.red_left_corner, v.ummyLiftLayout);
                        v.ummyLiftMainTextView.setText(v.getResources().getString(R.string.international));

                        v.ummyLiftExtraLayout.setVisibility(View.VISIBLE);
                        v.plateTypeTextView.setText(v.getString(R.string.yemenEn));
                        v.gl1TextView.setVisibility(View.VISIBLE);
                        v.gl2TextView.setVisibility(View.VISIBLE);

                        v.yemenUniqueMode = 1;
                        v.isMotorLift = 0;
                        v.isGovtLift = 0;
                        v.isMaereth = 0;

                    } else if (UrlBuilder.isSpinnerItem(v.plateTypeSpinner, "جيش")) {
                        v.glLiftLayout.setVisibility(View.VISIBLE);
                        v.motorLiftLayout.setVisibility(View.GONE);

                        // The only branch that sets liftHeaderLayout to something other than
                        // transparent_head: red_head over a milky body. The motorcycle branch
                        // leaves the header alone, so picking it next keeps red_head.
                        CommonUtils.setQueryLayoutBackground(v, R.drawable.milky, v.liftLayout);
                        CommonUtils.setQueryLayoutBackground(v, R.drawable.red_head, v.liftHeaderLayout);

                        v.ummyLiftLayout.setVisibility(View.GONE);
                        CommonUtils.setQueryLayoutBackground(v, R.drawable.plat1, v.glLiftLayout);

                        v.plateLayout.setVisibility(View.GONE);
                        v.plateMaerethLayout.setVisibility(View.GONE);

                        v.gl1TextView.setVisibility(View.GONE);
                        v.gl2TextView.setVisibility(View.GONE);

                        v.plateTypeTextView.setText(v.getString(R.string.army));

                        v.yemenUniqueMode = 0;
                        v.isMotorLift = 0;
                        v.isGovtLift = 0;
                        v.isMaereth = 0;

                    } else if (UrlBuilder.isSpinnerItem(v.plateTypeSpinner, "دراجة نارية")) {

                        // Swaps glLiftLayout for motorLiftLayout and sets only the body
                        // background. The header, the type text, the gl text views and the plate
                        // layouts keep what the previous pick left, and isMotorLift is the single
                        // flag set to 1.
                        v.glLiftLayout.setVisibility(View.GONE);
                        v.motorLiftLayout.setVisibility(View.VISIBLE);

                        CommonUtils.setQueryLayoutBackground(v, R.drawable.white, v.liftLayout);

                        v.yemenUniqueMode = 0;
                        v.isMotorLift = 1;
                        v.isGovtLift = 0;
                        v.isMaereth = 0;

                    }
                } else {
                    // For any code other than "1" the preview is hidden and yemenUniqueMode and
                    // isMotorLift are cleared, while isGovtLift and isMaereth keep their earlier
                    // values.
                    v.liftLayout.setVisibility(View.GONE);
                    v.yemenUniqueMode = 0;
                    v.isMotorLift = 0;
                }
                // Without this break, control would fall into the country logic and overwrite
                // countryCode with the entry at the plate spinner's position.
                break;

            default:
                v.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

                // Set to 1 here and cleared by onNothingSelected.
                v.countrySelected = 1;
                // The plate logic shows its preview only when this value is "1", but the branch
                // below shows liftLayout by label. The two agree only if the list holds "1" at the
                // position of the first label tested. A country change does not re-run the plate
                // logic, so the plate flags and views stay as they were until the plate spinner
                // fires again.
                v.countryCode = (String) v.countryCodes.get(position);

                // Labels are tested top to bottom, with seven named countries and a fallback. Each
                // named branch sets exactly one of the seven lift flags to 1 and the fallback sets
                // all to 0, so at most one country flag is ever 1.
                if (UrlBuilder.isSpinnerItem(v.countrySpinner, "اليمن"))
                {
                    v.isYemenLift = 1;
                    v.isKuwaitLift = 0;
                    v.isOmanLift = 0;
                    v.isUAELift = 0;
                    v.isQaterLift = 0;
                    v.isBahreenLift = 0;
                    v.isKSALift = 0;

                    // Only this branch shows liftLayout. The isKSALift branch uses ksaLiftLayout,
                    // and the other five named branches share gulfLiftLayout with their own layout
                    // shown inside it.
                    v.liftLayout.setVisibility(View.VISIBLE);
                    v.ksaLiftLayout.setVisibility(View.GONE);
                    v.gulfLiftLayout.setVisibility(View.GONE);
                    v.omanLiftLayout.setVisibility(View.GONE);
                    v.bahreenLiftLayout.setVisibility(View.GONE);
                    // Every branch sets gulfLiftLayout's background, even when hiding it. The
                    // yellow set in the isOmanLift branch is therefore replaced by white as soon
                    // as any other country is chosen; without this, the yellow would carry over.
                    CommonUtils.setQueryLayoutBackground(v, R.drawable.white, v.gulfLiftLayout);
                    v.qaterLiftLayout.setVisibility(View.GONE);
                    v.uaeLiftLayout.setVisibility(View.GONE);
                    v.kuwaitLiftLayout.setVisibility(View.GONE);

                } else if (UrlBuilder.isSpinnerItem(v.countrySpinner, "السعودية"))
                {
                    v.isYemenLift = 0;
                    v.isKuwaitLift = 0;
                    v.isOmanLift = 0;
                    v.isUAELift = 0;
                    v.isQaterLift = 0;
                    v.isBahreenLift = 0;
                    v.isKSALift = 1;

                    v.liftLayout.setVisibility(View.GONE);
                    v.ksaLiftLayout.setVisibility(View.VISIBLE);
                    v.gulfLiftLayout.setVisibility(View.GONE);
                    v.omanLiftLayout.setVisibility(View.GONE);
                    v.bahreenLiftLayout.setVisibility(View.GONE);
                    CommonUtils.setQueryLayoutBackground(v, R.drawable.white, v.gulfLiftLayout);
                    v.qaterLiftLayout.setVisibility(View.GONE);
                    v.uaeLiftLayout.setVisibility(View.GONE);
                    v.kuwaitLiftLayout.setVisibility(View.GONE);

                } else if (UrlBuilder.isSpinnerItem(v.countrySpinner, "عمان"))
                {
                    v.isYemenLift = 0;
                    v.isKuwaitLift = 0;
                    v.isOmanLift = 1;
                    v.isUAELift = 0;
                    v.isQaterLift = 0;
                    v.isBahreenLift = 0;
                    v.isKSALift = 0;

                    v.liftLayout.setVisibility(View.GONE);
                    v.ksaLiftLayout.setVisibility(View.GONE);
                    v.gulfLiftLayout.setVisibility(View.VISIBLE);
                    v.omanLiftLayout.setVisibility(View.VISIBLE);
                    // The isOmanLift branch is the only one that gives gulfLiftLayout a yellow
                    // background.
                    CommonUtils.setQueryLayoutBackground(v, R.drawable.yellow, v.gulfLiftLayout);
                    v.bahreenLiftLayout.setVisibility(View.GONE);
                    v.qaterLiftLayout.setVisibility(View.GONE);
                    v.uaeLiftLayout.setVisibility(View.GONE);
                    v.kuwaitLiftLayout.setVisibility(View.GONE);

                } else if (UrlBuilder.isSpinnerItem(v.countrySpinner, "البحرين"))
                {
                    v.isYemenLift = 0;
                    v.isKuwaitLift = 0;
                    v.isOmanLift = 0;
                    v.isUAELift = 0;
                    v.isQaterLift = 0;
                    v.isBahreenLift = 1;
                    v.isKSALift = 0;

                    v.liftLayout.setVisibility(View.GONE);
                    v.ksaLiftLayout.setVisibility(View.GONE);
                    v.gulfLiftLayout.setVisibility(View.VISIBLE);
                    v.omanLiftLayout.setVisibility(View.GONE);
                    CommonUtils.setQueryLayoutBackground(v, R.drawable.white, v.gulfLiftLayout);
                    v.bahreenLiftLayout.setVisibility(View.VISIBLE);
                    v.qaterLiftLayout.setVisibility(View.GONE);
                    v.uaeLiftLayout.setVisibility(View.GONE);
                    v.kuwaitLiftLayout.setVisibility(View.GONE);

                } else if (UrlBuilder.isSpinnerItem(v.countrySpinner, "قطر"))
                {
                    v.isYemenLift = 0;
                    v.isKuwaitLift = 0;
                    v.isOmanLift = 0;
                    v.isUAELift = 0;
                    v.isQaterLift = 1;
                    v.isBahreenLift = 0;
                    v.isKSALift = 0;

                    v.liftLayout.setVisibility(View.GONE);
                    v.ksaLiftLayout.setVisibility(View.GONE);
                    v.gulfLiftLayout.setVisibility(View.VISIBLE);
                    v.omanLiftLayout.setVisibility(View.GONE);
                    CommonUtils.setQueryLayoutBackground(v, R.drawable.white, v.gulfLiftLayout);
                    v.bahreenLiftLayout.setVisibility(View.GONE);
                    v.qaterLiftLayout.setVisibility(View.VISIBLE);
                    v.uaeLiftLayout.setVisibility(View.GONE);
                    v.kuwaitLiftLayout.setVisibility(View.GONE);

                } else if (UrlBuilder.isSpinnerItem(v.countrySpinner, "الامارات"))
                {
                    v.isYemenLift = 0;
                    v.isKuwaitLift = 0;
                    v.isOmanLift = 0;
                    v.isUAELift = 1;
                    v.isQaterLift = 0;
                    v.isBahreenLift = 0;
                    v.isKSALift = 0;

                    v.liftLayout.setVisibility(View.GONE);
                    v.ksaLiftLayout.setVisibility(View.GONE);
                    v.gulfLiftLayout.setVisibility(View.VISIBLE);
                    CommonUtils.setQueryLayoutBackground(v, R.drawable.white, v.gulfLiftLayout);
                    v.omanLiftLayout.setVisibility(View.GONE);
                    v.bahreenLiftLayout.setVisibility(View.GONE);
                    v.qaterLiftLayout.setVisibility(View.GONE);
                    v.uaeLiftLayout.setVisibility(View.VISIBLE);
                    v.kuwaitLiftLayout.setVisibility(View.GONE);

                } else if (UrlBuilder.isSpinnerItem(v.countrySpinner, "الكويت"))
                {
                    v.isYemenLift = 0;
                    v.isKuwaitLift = 1;
                    v.isOmanLift = 0;
                    v.isUAELift = 0;
                    v.isQaterLift = 0;
                    v.isBahreenLift = 0;
                    v.isKSALift = 0;

                    v.liftLayout.setVisibility(View.GONE);
                    v.ksaLiftLayout.setVisibility(View.GONE);
                    v.gulfLiftLayout.setVisibility(View.VISIBLE);
                    CommonUtils.setQueryLayoutBackground(v, R.drawable.white, v.gulfLiftLayout);
                    v.omanLiftLayout.setVisibility(View.GONE);
                    v.bahreenLiftLayout.setVisibility(View.GONE);
                    v.qaterLiftLayout.setVisibility(View.GONE);
                    v.uaeLiftLayout.setVisibility(View.GONE);
                    v.kuwaitLiftLayout.setVisibility(View.VISIBLE);

                } else
                {
                    // Any label not listed above ends here: all lift flags are 0 and every country
                    // layout, liftLayout included, is hidden, so nothing is previewed.
                    v.isYemenLift = 0;
                    v.isKuwaitLift = 0;
                    v.isOmanLift = 0;
                    v.isUAELift = 0;
                    v.isQaterLift = 0;
                    v.isBahreenLift = 0;
                    v.isKSALift = 0;

                    v.liftLayout.setVisibility(View.GONE);
                    v.ksaLiftLayout.setVisibility(View.GONE);
                    v.gulfLiftLayout.setVisibility(View.GONE);
                    v.omanLiftLayout.setVisibility(View.GONE);
                    CommonUtils.setQueryLayoutBackground(v, R.drawable.white, v.gulfLiftLayout);
                    v.bahreenLiftLayout.setVisibility(View.GONE);
                    v.qaterLiftLayout.setVisibility(View.GONE);
                    v.uaeLiftLayout.setVisibility(View.GONE);
                    v.kuwaitLiftLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Called when a spinner loses its selection. Only the selected flag is cleared; codes, labels,
     * flags and layouts stay as the last pick set them.
     */
    @Override
    public final void onNothingSelected(AdapterView parent) {
        switch (mode) {
            case 0:
                // plateType and plateCategory still hold the last choice, and only this flag shows
                // that it no longer applies.
                activity.plateTypeSelected = 0;
                break;
            // The country spinner clears its own flag.
            default:
                activity.countrySelected = 0;
                break;
        }
    }
}
