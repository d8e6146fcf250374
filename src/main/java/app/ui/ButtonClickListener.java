package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import net.selbeto.tpsapplication1.HomActivity;
import net.selbeto.tpsapplication1.VerifyCACBankCode;
import net.selbeto.tpsapplication1.ViolationQueryActivity;
import net.selbeto.tpsapplication1.ViolationsShowActivity;

/**
 * Click listener of several buttons; kind selects what a click does with target.
 * Kind 4: a black point row's place button shows or hides that row's reasons (BlackPointAdapter).
 * Kind 5: the "install" action of HomActivity's downloaded-update snackbar completes the update.
 * Kinds 8 (ViolationQueryActivity) and 9 (ViolationsShowActivity): the pay button opens the payment
 * check (VerifyCACBankCode) for that screen's violation ids.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ButtonClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // target must have the type its kind expects, or the cast throws ClassCastException.
        switch (kind) {
            case 4: {
                VehicleItemViewHolder row = (VehicleItemViewHolder) target;
                // Flips between VISIBLE and GONE; INVISIBLE also becomes VISIBLE.
                row.layout.setVisibility(row.layout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                return;
            }
            case 5:
                ((HomActivity) target).appUpdateManager.completeUpdate();
                return;
            case 8:
            case 9: {
                Activity screen = (Activity) target;
                screen.startActivity(new Intent(screen, VerifyCACBankCode.class).putExtra("violationIds",
                        kind == 8 ? ViolationQueryActivity.selectedIndexes : ViolationsShowActivity.violationIds));
                return;
            }
            // Any other kind ignores the click.
            default:
                return;
        }
    }
}
