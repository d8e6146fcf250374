/*
 * One click handler serves three row types, and kind decides how owner and item are cast, so a
 * kind paired with the wrong objects fails with ClassCastException only when clicked. Both toggles
 * keep their flag outside the listener, on the news adapter or in a one-element array owned by
 * whoever built the row, so each click flips that stored flag instead of reading the view's state.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import app.model.VehicleInfo;
import app.ui.MyVehiclesAdapter;
import app.ui.NewsAdapter;
import app.ui.NewsViewHolder;
import app.ui.StatisticsViewHolder;
import net.selbeto.tpsapplication1.EditMyVehicle;

/**
 * Clicks on list rows, picked by kind: 1 = show/hide a news row's full text (NewsAdapter),
 * 2 = a vehicle row's edit button, which opens EditMyVehicle with the row's vehicle data as extras
 * (MyVehiclesAdapter), 3 = show/hide a statistics year's month list (state[0] true while hidden).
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
        switch (kind) {
            case 1: {
                NewsAdapter adapter = (NewsAdapter) owner;
                NewsViewHolder views = (NewsViewHolder) item;
                // The flag sits on the adapter object passed as owner, so all rows given the same
                // adapter share it; a collapsed row shows 3 lines.
                adapter.loaded = !adapter.loaded;
                views.descriptionView.setMaxLines(adapter.loaded ? Integer.MAX_VALUE : 3);
                break;
            }
            case 2: {
                MyVehiclesAdapter adapter = (MyVehiclesAdapter) owner;
                VehicleInfo vehicle = (VehicleInfo) item;
                // Each vehicle field goes out under its own extra key; a key changed here has to
                // change wherever these extras are read.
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
                break;
            }
            case 3: {
                boolean[] hidden = (boolean[]) owner;
                StatisticsViewHolder row = (StatisticsViewHolder) item;
                // The array lets the click update a flag its creator can also see; true means
                // GONE, so the first click on a fresh false array hides the month list.
                hidden[0] = !hidden[0];
                row.recyclerView.setVisibility(hidden[0] ? View.GONE : View.VISIBLE);
                break;
            }
            // Any other kind does nothing.
            default:
                break;
        }
    }
}
