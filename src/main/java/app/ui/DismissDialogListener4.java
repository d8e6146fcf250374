/*
 * Dialog button handler that dismisses the dialog whatever the button or variant, since both
 * switch branches do the same thing.
 */
package app.ui;

import android.content.DialogInterface;

public final class DismissDialogListener4 implements DialogInterface.OnClickListener
{
  public final int variant;

  public DismissDialogListener4(int variant)
  {
    this.variant = variant;
  }

    @Override
  public void onClick(DialogInterface dialog, int which)
  {
    switch(variant)
    {
      case 0:
        dialog.dismiss();
        break;

      default:
        dialog.dismiss();
    }
  }
}
