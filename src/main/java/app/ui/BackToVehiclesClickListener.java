/*
 * Dialog button handler that leaves the vehicle editing screen. It opens MyVehiclesActivity and
 * finishes the EditMyVehicle activity so Back does not return to it. It then re-enables the view
 * given at construction and dismisses the dialog.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import net.selbeto.tpsapplication1.EditMyVehicle;
import net.selbeto.tpsapplication1.MyVehiclesActivity;

public final class BackToVehiclesClickListener implements DialogInterface.OnClickListener {
    public final EditMyVehicle activity;
    public final View view;

    public BackToVehiclesClickListener(EditMyVehicle activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(activity, MyVehiclesActivity.class);
        activity.startActivity(intent);
        activity.finish();
        view.setEnabled(true);
        dialogInterface.dismiss();
    }
}
