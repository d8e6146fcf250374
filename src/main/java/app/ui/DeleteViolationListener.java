/*
 * Handles both buttons of the delete confirmation dialog from ViolationMenuClickListener. Kind 1
 * does not remove the row: it sets chargeCodeColumn3 to "1" in tblviolationdocument for the
 * complaint's id, toasts whether the update succeeded and dismisses. Kind 0 only cancels the
 * dialog.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import app.database.TrafficDatabaseHelper;
import net.selbeto.tpsapplication1.R;

public final class DeleteViolationListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DeleteViolationListener(ViolationMenuClickListener menuHandler, int kind) {
        this.kind = kind;
        this.menuHandler = menuHandler;
    }
    public final ViolationMenuClickListener menuHandler;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (this.kind != 0) {
            ViolationMenuClickListener viewOnClickListener = this.menuHandler;
            TrafficDatabaseHelper db = viewOnClickListener.owner.dbHelper;
            // updateRecord's boolean alone chooses between the success and failure strings.
            String message = db.updateRecord("tblviolationdocument", viewOnClickListener.owner.dbHelper.documentIdColumn, viewOnClickListener.violation.id, viewOnClickListener.owner.dbHelper.chargeCodeColumn3, "1") ? viewOnClickListener.owner.context.getString(R.string.deleted_successfully) : viewOnClickListener.owner.context.getString(R.string.not_deleted_successfully);
            Toast.makeText(viewOnClickListener.owner.context, message, Toast.LENGTH_SHORT).show();
            dialogInterface.dismiss();
            return;
        }
        dialogInterface.cancel();
    }
}
