package app.listeners;

import android.content.Intent;
import android.view.View;

import app.model.VehicleInfo;
import app.ui.MyVehiclesAdapter;
import net.selbeto.tpsapplication1.EditMyVehicle;

/**
 * Click on a row button of the vehicle list. Kind 2 (the row's edit button) opens EditMyVehicle
 * with the row's vehicle data as extras.
 */
public final class ToggleClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;
    public final Object item;

    public ToggleClickListener(Object owner, int kind, Object item) {
        this.owner = owner;
        this.kind = kind;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            MyVehiclesAdapter adapter = (MyVehiclesAdapter) owner;
            VehicleInfo vehicle = (VehicleInfo) item;
            Intent intent = new Intent(adapter.activity, EditMyVehicle.class);
            intent.putExtra("id", vehicle.id);
            intent.putExtra("tfldPlatNo", vehicle.plateNo);
            intent.putExtra("governorate_id", vehicle.plateIssuePlaceCode);
            intent.putExtra("cardType_id", vehicle.cardTypeId);
            intent.putExtra("tfldLicenseNo", vehicle.licenseNo);
            intent.putExtra("plateType_id", vehicle.plateTypeCode);
            intent.putExtra("plateType", vehicle.plateTypeName);
            intent.putExtra("country_id", vehicle.plateCountryCode);
            intent.putExtra("ownerNationalId", vehicle.personalId);
            intent.putExtra("ownerMobileNum", vehicle.mobile);
            adapter.activity.startActivity(intent);
        }
    }
}
