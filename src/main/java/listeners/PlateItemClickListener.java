package listeners;

import android.view.View;
import android.widget.AdapterView;

import net.selbeto.tpsapplication1.AddMyVehicle;
import net.selbeto.tpsapplication1.EditMyVehicle;

/**
 * Item click on the licence (car card) type list of the vehicle forms. Kind 2 serves AddMyVehicle,
 * kind 3 EditMyVehicle; both mark the type as chosen and keep the code of the clicked name.
 */
public final class PlateItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object activity;

    public PlateItemClickListener(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list may be filtered by the typed text, so the clicked name is looked up in the full
        // list to find its code.
        Object name = parent.getItemAtPosition(position);
        if (kind == 2) {
            AddMyVehicle add = (AddMyVehicle) activity;
            // Flag 1 records that a type was picked from the list.
            add.licenceTypeSelection = 1;
            // Names and codes are parallel lists; a name missing from the full list gives index
            // -1, and get then throws.
            add.licenceTypeId = (String) add.licenceTypeCodes.get(add.licenceTypeNames.indexOf(name));
        } else {
            EditMyVehicle edit = (EditMyVehicle) activity;
            edit.licenceTypeSelected = 1;
            edit.selectedLicenceTypeId = (String) edit.licenceTypeIds.get(edit.licenceTypeNames.indexOf(name));
        }
    }
}
