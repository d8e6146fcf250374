/*
 * Reacts to a spinner selection on one of two screens, chosen by kind. It stores the id at the
 * chosen position on that screen; on the black points screen it also reloads the points for that
 * id and sets a new adapter.
 */
package listeners;

import android.view.View;
import android.widget.AdapterView;

import java.io.IOException;

import app.ui.BlackPointAdapter;
import net.selbeto.tpsapplication1.ContactActivity;
import net.selbeto.tpsapplication1.FixedBlackPoints;

/**
 * Spinner selection of two screens, picked by kind: 1 = the contact type of the contact form,
 * 2 = the governorate filter of the fixed black points list (reloads the list).
 */
public final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final Object target;

    public ItemSelectedListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 1: {
                ContactActivity activity = (ContactActivity) target;
                activity.selectedPosition = position;
                // The position indexes typeIds directly, so typeIds must follow the spinner's
                // order and length, or get throws IndexOutOfBoundsException.
                activity.selectedTypeId = (String) activity.typeIds.get(position);
                break;
            }
            case 2: {
                FixedBlackPoints activity = (FixedBlackPoints) target;
                activity.selectedId = (String) activity.values.get(position);
                try {
                    // If loading fails, the IOException is only printed and items keeps its
                    // previous list; a new adapter is still built over that list.
                    activity.items = activity.dbHelper.getFixedBpoints(activity.selectedId);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                activity.adapter = new BlackPointAdapter(activity, activity.items);
                activity.recyclerView.setAdapter(activity.adapter);
                break;
            }
            default:
                // Any other kind leaves both screens unchanged.
                break;
        }
    }

    /**
     * Clearing the selection keeps the last stored id.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
