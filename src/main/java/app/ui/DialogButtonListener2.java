/*
 * Dialog button handler whose variant picks the reaction. Variant 0 moves focus to the owner
 * activity's passFieldLayout and cancels the dialog; any other value only dismisses it.
 */
package app.ui;

import android.content.DialogInterface;

public final class DialogButtonListener2 implements DialogInterface.OnClickListener
{
  public final int variant;

  public final VerifyPaymentCallback owner;

  public DialogButtonListener2(VerifyPaymentCallback owner, int variant)
  {
    this.variant = variant;
    this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    switch(variant)
    {
      case 0:
        owner.activity.passFieldLayout.requestFocus();
        // cancel() also runs the dialog's cancel listener, if one is set, before dismissing.
        dialog.cancel();
        break;

      default:
        dialog.dismiss();
    }
  }
}
