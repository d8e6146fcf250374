/*
 * Shows one checkbox row per document entry, labelled from the entry and pre-checked when
 * AppSession.selectedDocuments holds a matching item. Each row's check changes go to
 * ViolationCheckListener together with the row position. items must hold UrlPair objects, and
 * selectedDocuments must hold TextTriple objects, or the casts throw.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.Iterator;

import app.model.TextTriple;
import app.model.UrlPair;
import session.AppSession;
import net.selbeto.tpsapplication1.R;
import net.selbeto.tpsapplication1.ViolationEdit;

public final class DocumentListAdapter extends BaseAdapter {

    public final ViolationEdit edit;
    public final ArrayList items;

    public DocumentListAdapter(ViolationEdit violationEdit, ArrayList arrayList) {

        this.edit = violationEdit;
        this.items = arrayList;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int index) {
        return this.items.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is ignored, so a row never carries a
        // check state left over from another position.
        View row = edit.getLayoutInflater().inflate(
                R.layout.violation_document_list, parent, false);
        final CheckBox cb = (CheckBox) row.findViewById(R.id.right_check);
        final ArrayList items = this.items;
        cb.setText(((UrlPair) items.get(index)).label);
        Iterator it = AppSession.selectedDocuments.iterator();
        while (it.hasNext()) {
            // An entry matches when its label equals a selected item's body; several matches just
            // set the box checked again.
            if (((UrlPair) items.get(index)).label.equals(((TextTriple) it.next()).body)) {
                cb.setChecked(true);
            }
        }
        // The listener is attached only after setChecked, so pre-checking a row does not fire it.
        cb.setOnCheckedChangeListener(new ViolationCheckListener(this, index));
        return row;
    }
}
