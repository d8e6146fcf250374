package app.ui;

import android.widget.CompoundButton;

import app.database.TrafficDatabaseHelper;

import net.selbeto.tpsapplication1.ViolationsShowActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checkbox listener that adds or removes one violation from the shared selection and keeps the
 * totals on the violations screen in step.
 */
public final class ViolationCheckListener2 implements CompoundButton.OnCheckedChangeListener
{
  public final ViolationTotals holder;
  public final JSONObject violation;

  public ViolationCheckListener2(ViolationTotals this0, JSONObject violation)
  {
    holder = this0;
    this.violation = violation;
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
  {
    TrafficDatabaseHelper dbHelper = holder.dbHelper;

    final String ITEM_ID = dbHelper.documentIdColumn;
    final String ITEM_TYPE = dbHelper.detailKey;
    final String ITEM_AMOUNT = dbHelper.amountColumn;
    final String ITEM_DISCOUNT = dbHelper.amtDiscountColumn;

    // If the id or type cannot be read, the listener returns before touching any list or total.
    try {
      ViolationsShowActivity.violationItem.serial = violation.getString(ITEM_ID);
      ViolationsShowActivity.violationItem.documentId = violation.getString(ITEM_TYPE);
    } catch(JSONException e) {
      e.printStackTrace();
      return;
    }

    try {
      if(isChecked)
      {
        // Guards against the same id being added twice when the box is checked again.
        if(!ViolationsShowActivity.violationSerlList.contains(violation.getString(ITEM_ID)))
        {
          ViolationsShowActivity.violationSerlList.add(violation.getString(ITEM_ID));
        }
        int discount = violation.getInt(ITEM_DISCOUNT);
        int amount = violation.getInt(ITEM_AMOUNT);
        // Totals are running sums: checking adds this item's amounts and unchecking subtracts
        // them. Example: amount 500 with discount 100 gives grand total 400.
        ViolationsShowActivity.tempTotDiscount += discount;
        ViolationsShowActivity.tempVTotalAmt += amount;
        ViolationTotals.grandTotal = ViolationsShowActivity.tempVTotalAmt - ViolationsShowActivity.tempTotDiscount;
        // Every violation is recorded through the single shared currentViolation object, which
        // both branches add and remove.
        ViolationsShowActivity.violationsData.add(ViolationsShowActivity.violationItem);
      }
      else
      {
        ViolationsShowActivity.violationSerlList.remove(violation.getString(ITEM_ID));
        int discount = violation.getInt(ITEM_DISCOUNT);
        int amount = violation.getInt(ITEM_AMOUNT);
        ViolationsShowActivity.tempTotDiscount -= discount;
        ViolationsShowActivity.tempVTotalAmt -= amount;
        ViolationTotals.grandTotal = ViolationsShowActivity.tempVTotalAmt - ViolationsShowActivity.tempTotDiscount;
        ViolationsShowActivity.violationsData.remove(ViolationsShowActivity.violationItem);
      }
      ViolationsShowActivity.totalToPayTxt.setText(String.valueOf(ViolationTotals.grandTotal));
      ViolationsShowActivity.totalTxt.setText(String.valueOf(ViolationsShowActivity.tempVTotalAmt));
      ViolationsShowActivity.discountTxt.setText(String.valueOf(ViolationsShowActivity.tempTotDiscount));
    } catch(JSONException e) {
      e.printStackTrace();
    }


  }
}
