/*
 * Dialog button listener whose behaviour is chosen by an integer action code given at
 * construction. Codes 2, 4 to 6, 8 to 11, 13 and any unlisted code just dismiss the dialog, and
 * code 7 cancels it. Codes 0, 1, 3 and 12 cast the target object to a specific response-handler
 * type and navigate. Codes 0 and 3 open the driving-licence screen and clear the task, code 1
 * finishes the handler's activity, and code 12 opens the vehicle details screen for a given id.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import app.response.ResponseHandler;
import net.selbeto.tpsapplication1.MyDriveLicenseActivity;
import net.selbeto.tpsapplication1.ShowMyVehicleActivity;
import net.selbeto.tpsapplication1.VehicleLicenseRenewActivity;

public final class VehicleDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Untyped; its required class depends on action, and a mismatch throws ClassCastException only
     * when the button is clicked.
     */
    public final Object target;

    public final int action;

    public VehicleDialogClickListener(final int action, final Object target) {
        this.action = action;
        this.target = target;
    }


    @Override
    public final void onClick(final DialogInterface dialogInterface, final int i) {


        switch (action) {

            case 7:
                // cancel, unlike dismiss, also runs any cancel listener set on the dialog before
                // closing it.
                dialogInterface.cancel();
                break;
            case 6:
                dialogInterface.dismiss();
                break;
            case 5:
                dialogInterface.dismiss();
                break;
            case 4:
                dialogInterface.dismiss();
                break;
            case 3:
                // Action 3 requires target to be a LicenseRenewResponseHandler; the dialog itself is
                // not dismissed here because finishAffinity tears down the whole task.
                final LicenseRenewResponseHandler dialogClickListener1 = (LicenseRenewResponseHandler) target;
                dialogClickListener1.activity.startActivity(new Intent(dialogClickListener1.activity, MyDriveLicenseActivity.class));
                // finishAffinity closes this activity and those below it in the task that share
                // its affinity, so pressing back does not return to them; the newly started screen
                // remains.
                dialogClickListener1.activity.finishAffinity();
                break;
            case 2:
                dialogInterface.dismiss();
                break;

            case 1:
                dialogInterface.dismiss();
                // Action 1 requires a ContactResponseHandler target.
                final ContactResponseHandler backPressListener = (ContactResponseHandler) target;
                // The activity is finished first, and onBackPressed is then also called on it.
                backPressListener.activity.finish();
                backPressListener.activity.onBackPressed();
                break;

            case 0:
                // Action 0 requires an AddLicenseResponseHandler target; same flow as action 3 but
                // also dismisses the dialog.
                final AddLicenseResponseHandler dialogClickListener = (AddLicenseResponseHandler) target;
                dialogClickListener.activity.startActivity(new Intent(dialogClickListener.activity, MyDriveLicenseActivity.class));
                dialogClickListener.activity.finishAffinity();
                dialogInterface.dismiss();
                break;

            case 8:
                dialogInterface.dismiss();
                break;

            case 9:
                dialogInterface.dismiss();
                break;

            case 10:
                dialogInterface.dismiss();
                break;
            case 11:
                dialogInterface.dismiss();
                break;

            case 12: {
                // Action 12 requires a ResponseHandler whose data2 is a
                // VehicleLicenseRenewActivity and whose data is the vehicle id String.
                final ResponseHandler dialogOnClickListener = (ResponseHandler) target;
                // Opens the vehicle details screen with the id held in data, then finishes the
                // renew activity so that it leaves the back stack.
                final Intent intent = new Intent((VehicleLicenseRenewActivity) dialogOnClickListener.data2, ShowMyVehicleActivity.class);
                intent.putExtra("vehicleId", (String) dialogOnClickListener.data);
                ((VehicleLicenseRenewActivity) dialogOnClickListener.data2).startActivity(intent);
                ((VehicleLicenseRenewActivity) dialogOnClickListener.data2).finish();
                dialogInterface.dismiss();
            }
            break;
            case 13:
                dialogInterface.dismiss();
                break;
            // Any code not listed, including negative ones, just dismisses the dialog.
            default:
                dialogInterface.dismiss();
                break;
        }
    }
}
