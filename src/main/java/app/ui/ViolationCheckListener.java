/*
 * Keeps ViolationEdit's list of checked entries and its count in line with one check box in a
 * DocumentListAdapter row. The position given at construction picks the UrlPair whose url is added
 * when the box is checked and removed when it is unchecked.
 */
package app.ui;

import android.widget.CompoundButton;

import java.util.ArrayList;

import app.model.UrlPair;
import net.selbeto.tpsapplication1.ViolationEdit;

public final class ViolationCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final DocumentListAdapter holder;
    public final int position;

    public ViolationCheckListener(DocumentListAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        ArrayList items = this.holder.items;
        ViolationEdit edit = this.holder.edit;
        int count;
        // Keep the checked list and its counter in step with the check box
        if (isChecked) {
            // The contains checks make repeated events harmless. A url already listed is not added
            // twice and an absent one is not removed, so checkedCount changes only when the list
            // does.
            if (edit.checkedItems.contains(((UrlPair)items.get(this.position)).url)) {
                return;
            }
            // Inserting at index checkedCount appends as long as the count matches the list size.
            // For example, with two urls listed the new one goes to index 2 and the count becomes
            // 3.
            edit.checkedItems.add(edit.checkedCount, ((UrlPair)items.get(this.position)).url);
            count = edit.checkedCount + 1;
        } else {
            if (!edit.checkedItems.contains(((UrlPair)items.get(this.position)).url)) {
                return;
            }
            edit.checkedItems.remove(((UrlPair)items.get(this.position)).url);
            count = edit.checkedCount - 1;
        }
        edit.checkedCount = count;
    }
}
