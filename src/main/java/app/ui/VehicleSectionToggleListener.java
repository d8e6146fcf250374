/*
 * One checkbox listener for three switches on VehicleLicenseRenewActivity, chosen by kind. Kind 0
 * drives the continue button and conditionsAgreed. Kind 1 drives the add-event button and
 * allConditionsAgreed. Any other kind switches the delivery layouts and deliveryMode. The
 * activity's flags are stored as 1 when checked and 0 when unchecked.
 */
package app.ui;

import android.view.View;
import android.widget.CompoundButton;

import net.selbeto.tpsapplication1.VehicleLicenseRenewActivity;

public final class VehicleSectionToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;

    public VehicleSectionToggleListener(VehicleLicenseRenewActivity vehicleLicenseRenewActivity, int kind) {
        this.kind = kind;
        activity = vehicleLicenseRenewActivity;
    }
    public final VehicleLicenseRenewActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        switch (kind) {
            case 0:
                // Kind 0 mirrors the box both ways, like kind 1: the continue button and
                // conditionsAgreed follow its state.
                if (checked) {
                    this.activity.continueDescriptionButton.setVisibility(View.VISIBLE);
                    this.activity.conditionsAgreed = 1;
                    // The error view is hidden only when the box is checked; unchecking never
                    // shows it again.
                    if (this.activity.conditionsErrorView.getVisibility() == View.VISIBLE) {
                        this.activity.conditionsErrorView.setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
                // INVISIBLE keeps the button's space, so the layout does not shift when the box is
                // unchecked.
                this.activity.continueDescriptionButton.setVisibility(View.INVISIBLE);
                this.activity.conditionsAgreed = 0;
                return;
            case 1:
                if (checked) {
                    this.activity.addEventButton.setVisibility(View.VISIBLE);
                    this.activity.allConditionsAgreed = 1;
                    return;
                }
                this.activity.addEventButton.setVisibility(View.INVISIBLE);
                this.activity.allConditionsAgreed = 0;
                return;
            // The checked state shows the government post-office and delivery-info layouts.
            default:
                if (checked) {
                    this.activity.postOfficeGovLayout.setVisibility(View.VISIBLE);
                    this.activity.deliveryInfoShowLayout.setVisibility(View.VISIBLE);
                    // postOfficeLayout is hidden in both states.
                    this.activity.postOfficeLayout.setVisibility(View.GONE);
                    this.activity.deliveryMode = 1;
                    return;
                }
                this.activity.postOfficeGovLayout.setVisibility(View.GONE);
                this.activity.deliveryInfoShowLayout.setVisibility(View.GONE);
                this.activity.postOfficeLayout.setVisibility(View.GONE);
                this.activity.deliveryMode = 0;
                return;
        }
    }
}
