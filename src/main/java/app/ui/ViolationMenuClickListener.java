/*
 * Click handler on a ComplaintsAdapter row that opens a confirmation dialog. Kind 0 opens the
 * delete dialog, whose buttons are DeleteViolationListener kinds 1 and 0. Any other kind opens the
 * cancel-edit dialog, with CancelViolationListener kinds 1 and 0. Those listeners reach the
 * adapter's dbHelper and context, and the complaint's id, through this instance's owner and
 * violation fields.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;

import app.model.Complaint;
import net.selbeto.tpsapplication1.R;

public final class ViolationMenuClickListener implements View.OnClickListener {
    public final int kind;

    public ViolationMenuClickListener(ComplaintsAdapter complaintsAdapter, Complaint complaint, int kind) {
        this.kind = kind;
        this.owner = complaintsAdapter;
        this.violation = complaint;
    }
    /**
     * Supplies context for the dialogs and dbHelper for the button listeners.
     */
    public final ComplaintsAdapter owner;
    /**
     * Its id selects the database rows that the button listeners change.
     */
    public final Complaint violation;

    @Override
    public final void onClick(View view) {
        if (this.kind == 0) {
            ComplaintsAdapter complaintsAdapter = this.owner;
            // The title joins the "confirm" string, the Arabic article "ال" and the "delete"
            // string.
            AlertDialog.Builder titleBuilder = new AlertDialog.Builder(complaintsAdapter.context).setTitle(complaintsAdapter.context.getString(R.string.confirm) + " ال" + complaintsAdapter.context.getString(R.string.delete));
            ComplaintsAdapter complaintsAdapter2 = this.owner;
            titleBuilder.setMessage(complaintsAdapter2.context.getString(R.string.delete_violation_message)).setIcon(R.drawable.ic_delete).setPositiveButton(this.owner.context.getString(R.string.ok), new DeleteViolationListener(this, 1)).setNegativeButton(this.owner.context.getString(R.string.no), new DeleteViolationListener(this, 0)).show();
            return;
        }
        ComplaintsAdapter complaintsAdapter3 = this.owner;
        // Same title pattern, using the edit_order string.
        AlertDialog.Builder titleBuilder2 = new AlertDialog.Builder(complaintsAdapter3.context).setTitle(complaintsAdapter3.context.getString(R.string.confirm) + " ال" + complaintsAdapter3.context.getString(R.string.edit_order));
        ComplaintsAdapter complaintsAdapter4 = this.owner;
        titleBuilder2.setMessage(complaintsAdapter4.context.getString(R.string.cancel_message)).setIcon(R.drawable.ic_delete).setPositiveButton(this.owner.context.getString(R.string.ok), new CancelViolationListener(this, 1)).setNegativeButton(this.owner.context.getString(R.string.no), new CancelViolationListener(this, 0)).show();
    }
}
