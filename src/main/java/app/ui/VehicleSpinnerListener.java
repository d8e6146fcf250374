/*
 * Reacts to selections in two spinners of EditMyVehicle and writes the result back into that
 * activity's fields. Kind 0 serves the plate type spinner: it records the chosen plate type id and
 * asks the activity to show the matching plate fields. Any other kind serves the country spinner.
 * It matches the selected text against fixed country names, sets at most one per-country mode flag
 * to 1, stores the country id and shows only that country's plate layout. onNothingSelected resets
 * the matching chosen flag to 0.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import util.UrlBuilder;
import net.selbeto.tpsapplication1.EditMyVehicle;
import net.selbeto.tpsapplication1.R;

public final class VehicleSpinnerListener implements AdapterView.OnItemSelectedListener {
    /**
     * 0 selects the plate type behaviour and every other value selects the country behaviour, in
     * both callbacks.
     */
    public final int kind;
    public final EditMyVehicle vehicle;

    public VehicleSpinnerListener(EditMyVehicle vehicle, int kind) {
        this.kind = kind;
        this.vehicle = vehicle;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        switch (this.kind) {
            case 0:
                // Soft input mode 2 is SOFT_INPUT_STATE_HIDDEN, so the keyboard stays hidden after
                // a spinner pick.
                this.vehicle.getWindow().setSoftInputMode(2);
                this.vehicle.platTypeChosen = 1;
                // platTypeIds must run parallel to the spinner entries; a shorter list makes get
                // throw IndexOutOfBoundsException.
                this.vehicle.platTypeId = (String)this.vehicle.platTypeIds.get(position);
                // Passes the trimmed label of the selected entry together with the id just stored.
                this.vehicle.showPlatFields(this.vehicle.platTypeSpinner.getSelectedItem().toString().trim(), this.vehicle.platTypeId);
                break;
            default:
                // Country spinner: pick the plate layout that matches the selected country
                this.vehicle.getWindow().setSoftInputMode(2);
                this.vehicle.countryChosen = 1;
                // Branches are tested in order and the first name match wins. Each branch sets all
                // seven mode flags, so a flag left at 1 by an earlier country never survives a new
                // pick.
                if (UrlBuilder.matchesSelected(this.vehicle.countrySpinner, "اليمن")) {
                    // This branch stores the fixed id 1 instead of countryIds.get(position), so
                    // its id does not depend on where the entry sits in the spinner.
                    this.vehicle.selectedCountryId = "1";
                    // standardPlateMode goes with platLayout being the only visible plate layout;
                    // every border layout is hidden.
                    this.vehicle.standardPlateMode = 1;
                    this.vehicle.kuwaitMode = 0;
                    this.vehicle.omanMode = 0;
                    this.vehicle.uaeMode = 0;
                    this.vehicle.qatarMode = 0;
                    this.vehicle.bahrainMode = 0;
                    this.vehicle.ksaMode = 0;
                    this.vehicle.platLayout.setVisibility(0);
                    this.vehicle.ksaPlatLayout.setVisibility(8);
                    this.vehicle.glPlatLayout.setVisibility(8);
                    this.vehicle.omanPlatBorderLayout.setVisibility(8);
                    this.vehicle.bahrainPlatBorderLayout.setVisibility(8);
                    // glPlatLayout's background is set back to white in every branch except the
                    // omanMode one, so leaving that country undoes its yellow even while the
                    // layout is hidden.
                    UrlBuilder.applyBackground(this.vehicle, R.drawable.white, this.vehicle.glPlatLayout);
                    this.vehicle.qatarPlatBorderLayout.setVisibility(8);
                    this.vehicle.uaePlatBorderLayout.setVisibility(8);
                    this.vehicle.kuwaitPlatBorderLayout.setVisibility(8);
                } else if (UrlBuilder.matchesSelected(this.vehicle.countrySpinner, "السعودية")) {
                    // ksaMode uses its own ksaPlatLayout; platLayout and glPlatLayout are both
                    // hidden.
                    this.vehicle.selectedCountryId = (String)this.vehicle.countryIds.get(position);
                    this.vehicle.standardPlateMode = 0;
                    this.vehicle.kuwaitMode = 0;
                    this.vehicle.omanMode = 0;
                    this.vehicle.uaeMode = 0;
                    this.vehicle.qatarMode = 0;
                    this.vehicle.bahrainMode = 0;
                    this.vehicle.ksaMode = 1;
                    this.vehicle.platLayout.setVisibility(8);
                    this.vehicle.ksaPlatLayout.setVisibility(0);
                    this.vehicle.glPlatLayout.setVisibility(8);
                    this.vehicle.omanPlatBorderLayout.setVisibility(8);
                    this.vehicle.bahrainPlatBorderLayout.setVisibility(8);
                    UrlBuilder.applyBackground(this.vehicle, R.drawable.white, this.vehicle.glPlatLayout);
                    this.vehicle.qatarPlatBorderLayout.setVisibility(8);
                    this.vehicle.uaePlatBorderLayout.setVisibility(8);
                    this.vehicle.kuwaitPlatBorderLayout.setVisibility(8);
                } else if (UrlBuilder.matchesSelected(this.vehicle.countrySpinner, "عمان")) {
                    this.vehicle.selectedCountryId = (String)this.vehicle.countryIds.get(position);
                    this.vehicle.standardPlateMode = 0;
                    this.vehicle.kuwaitMode = 0;
                    this.vehicle.omanMode = 1;
                    this.vehicle.uaeMode = 0;
                    this.vehicle.qatarMode = 0;
                    this.vehicle.bahrainMode = 0;
                    this.vehicle.ksaMode = 0;
                    this.vehicle.platLayout.setVisibility(8);
                    this.vehicle.ksaPlatLayout.setVisibility(8);
                    // Example: picking the entry of this branch makes glPlatLayout and
                    // omanPlatBorderLayout visible, paints glPlatLayout yellow, and sets omanMode
                    // to 1 with the six other flags at 0.
                    this.vehicle.glPlatLayout.setVisibility(0);
                    this.vehicle.omanPlatBorderLayout.setVisibility(0);
                    UrlBuilder.applyBackground(this.vehicle, R.drawable.yellow, this.vehicle.glPlatLayout);
                    this.vehicle.bahrainPlatBorderLayout.setVisibility(8);
                    this.vehicle.qatarPlatBorderLayout.setVisibility(8);
                    this.vehicle.uaePlatBorderLayout.setVisibility(8);
                    this.vehicle.kuwaitPlatBorderLayout.setVisibility(8);
                } else if (UrlBuilder.matchesSelected(this.vehicle.countrySpinner, "البحرين")) {
                    // The bahrainMode, qatarMode, uaeMode and kuwaitMode branches all show
                    // glPlatLayout on white and differ only in which border layout is visible.
                    this.vehicle.selectedCountryId = (String)this.vehicle.countryIds.get(position);
                    this.vehicle.standardPlateMode = 0;
                    this.vehicle.kuwaitMode = 0;
                    this.vehicle.omanMode = 0;
                    this.vehicle.uaeMode = 0;
                    this.vehicle.qatarMode = 0;
                    this.vehicle.bahrainMode = 1;
                    this.vehicle.ksaMode = 0;
                    this.vehicle.platLayout.setVisibility(8);
                    this.vehicle.ksaPlatLayout.setVisibility(8);
                    this.vehicle.glPlatLayout.setVisibility(0);
                    this.vehicle.omanPlatBorderLayout.setVisibility(8);
                    UrlBuilder.applyBackground(this.vehicle, R.drawable.white, this.vehicle.glPlatLayout);
                    this.vehicle.bahrainPlatBorderLayout.setVisibility(0);
                    this.vehicle.qatarPlatBorderLayout.setVisibility(8);
                    this.vehicle.uaePlatBorderLayout.setVisibility(8);
                    this.vehicle.kuwaitPlatBorderLayout.setVisibility(8);
                } else if (UrlBuilder.matchesSelected(this.vehicle.countrySpinner, "قطر")) {
                    this.vehicle.selectedCountryId = (String)this.vehicle.countryIds.get(position);
                    this.vehicle.standardPlateMode = 0;
                    this.vehicle.kuwaitMode = 0;
                    this.vehicle.omanMode = 0;
                    this.vehicle.uaeMode = 0;
                    this.vehicle.qatarMode = 1;
                    this.vehicle.bahrainMode = 0;
                    this.vehicle.ksaMode = 0;
                    this.vehicle.platLayout.setVisibility(8);
                    this.vehicle.ksaPlatLayout.setVisibility(8);
                    this.vehicle.glPlatLayout.setVisibility(0);
                    this.vehicle.omanPlatBorderLayout.setVisibility(8);
                    UrlBuilder.applyBackground(this.vehicle, R.drawable.white, this.vehicle.glPlatLayout);
                    this.vehicle.bahrainPlatBorderLayout.setVisibility(8);
                    this.vehicle.qatarPlatBorderLayout.setVisibility(0);
                    this.vehicle.uaePlatBorderLayout.setVisibility(8);
                    this.vehicle.kuwaitPlatBorderLayout.setVisibility(8);
                } else if (UrlBuilder.matchesSelected(this.vehicle.countrySpinner, "الامارات")) {
                    this.vehicle.selectedCountryId = (String)this.vehicle.countryIds.get(position);
                    this.vehicle.standardPlateMode = 0;
                    this.vehicle.kuwaitMode = 0;
                    this.vehicle.omanMode = 0;
                    this.vehicle.uaeMode = 1;
                    this.vehicle.qatarMode = 0;
                    this.vehicle.bahrainMode = 0;
                    this.vehicle.ksaMode = 0;
                    this.vehicle.platLayout.setVisibility(8);
                    this.vehicle.ksaPlatLayout.setVisibility(8);
                    this.vehicle.glPlatLayout.setVisibility(0);
                    UrlBuilder.applyBackground(this.vehicle, R.drawable.white, this.vehicle.glPlatLayout);
                    this.vehicle.omanPlatBorderLayout.setVisibility(8);
                    this.vehicle.bahrainPlatBorderLayout.setVisibility(8);
                    this.vehicle.qatarPlatBorderLayout.setVisibility(8);
                    this.vehicle.uaePlatBorderLayout.setVisibility(0);
                    this.vehicle.kuwaitPlatBorderLayout.setVisibility(8);
                } else if (UrlBuilder.matchesSelected(this.vehicle.countrySpinner, "الكويت")) {
                    this.vehicle.selectedCountryId = (String)this.vehicle.countryIds.get(position);
                    this.vehicle.standardPlateMode = 0;
                    this.vehicle.kuwaitMode = 1;
                    this.vehicle.omanMode = 0;
                    this.vehicle.uaeMode = 0;
                    this.vehicle.qatarMode = 0;
                    this.vehicle.bahrainMode = 0;
                    this.vehicle.ksaMode = 0;
                    this.vehicle.platLayout.setVisibility(8);
                    this.vehicle.ksaPlatLayout.setVisibility(8);
                    this.vehicle.glPlatLayout.setVisibility(0);
                    UrlBuilder.applyBackground(this.vehicle, R.drawable.white, this.vehicle.glPlatLayout);
                    this.vehicle.omanPlatBorderLayout.setVisibility(8);
                    this.vehicle.bahrainPlatBorderLayout.setVisibility(8);
                    this.vehicle.qatarPlatBorderLayout.setVisibility(8);
                    this.vehicle.uaePlatBorderLayout.setVisibility(8);
                    this.vehicle.kuwaitPlatBorderLayout.setVisibility(0);
                } else {
                    // An unmatched country still stores its id, but every mode flag is 0 and every
                    // plate layout is hidden, so no plate inputs are shown.
                    this.vehicle.selectedCountryId = (String)this.vehicle.countryIds.get(position);
                    this.vehicle.standardPlateMode = 0;
                    this.vehicle.kuwaitMode = 0;
                    this.vehicle.omanMode = 0;
                    this.vehicle.uaeMode = 0;
                    this.vehicle.qatarMode = 0;
                    this.vehicle.bahrainMode = 0;
                    this.vehicle.ksaMode = 0;
                    this.vehicle.platLayout.setVisibility(8);
                    this.vehicle.ksaPlatLayout.setVisibility(8);
                    this.vehicle.glPlatLayout.setVisibility(8);
                    this.vehicle.omanPlatBorderLayout.setVisibility(8);
                    UrlBuilder.applyBackground(this.vehicle, R.drawable.white, this.vehicle.glPlatLayout);
                    this.vehicle.bahrainPlatBorderLayout.setVisibility(8);
                    this.vehicle.qatarPlatBorderLayout.setVisibility(8);
                    this.vehicle.uaePlatBorderLayout.setVisibility(8);
                    this.vehicle.kuwaitPlatBorderLayout.setVisibility(8);
                }
        }

    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
        switch (this.kind) {
            case 0:
                // Resets only the flag for this spinner; ids stored by earlier selections stay as
                // they were.
                this.vehicle.platTypeChosen = 0;
                break;
            default:
                this.vehicle.countryChosen = 0;
        }

    }
}
