/*
 * Handles both buttons of the cancel-edit confirmation dialog that ViolationMenuClickListener
 * builds. Kind 1 is the positive button: it removes the complaint's edit rows from two tables
 * through the adapter's shared dbHelper, toasts the result and dismisses the dialog. Kind 0 only
 * cancels the dialog.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import app.database.TrafficDatabaseHelper;
import net.selbeto.tpsapplication1.R;

public final class CancelViolationListener implements DialogInterface.OnClickListener {
    public final int kind;

    public CancelViolationListener(ViolationMenuClickListener menuHandler, int kind) {
        this.kind = kind;
        this.menuHandler = menuHandler;
    }
    public final ViolationMenuClickListener menuHandler;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        String message;
        // Any nonzero kind deletes, so the "no" button must be created with kind 0.
        if (this.kind != 0) {
            ViolationMenuClickListener viewOnClickListener = this.menuHandler;
            TrafficDatabaseHelper db = viewOnClickListener.owner.dbHelper;
            // The first table is matched on documentIdColumn and the second on detailKeyColumn,
            // both against the same violation id.
            db.deleteRowsWhere("tblviolationdocdetailsedit", viewOnClickListener.owner.dbHelper.documentIdColumn, viewOnClickListener.violation.id);
            TrafficDatabaseHelper db2 = viewOnClickListener.owner.dbHelper;
            boolean success = db2.deleteRowsWhere("tblviolationdocumentdetailsedit", viewOnClickListener.owner.dbHelper.detailKeyColumn, viewOnClickListener.violation.id);
            // Only the second delete's boolean picks the toast, because the first call's return
            // value is not kept.
            if (success) {
                message = viewOnClickListener.owner.context.getString(R.string.canceled_successfully);
            } else {
                message = viewOnClickListener.owner.context.getString(R.string.not_canceled_successfully);
            }
            Toast.makeText(viewOnClickListener.owner.context, message, Toast.LENGTH_SHORT).show();
            dialogInterface.dismiss();
            return;
        }
        dialogInterface.cancel();
    }
}
