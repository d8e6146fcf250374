/*
 * Keeps the running totals of a violations list in step with one checkbox per violation. Each
 * event first stores a new ViolationItem with the violation's id and type. A tick then adds the id
 * to the static serial list, adds the amount and discount to the static sums, recomputes
 * ViolationTotals.grandTotal and appends the item. An untick undoes each of those steps. Both
 * paths end by writing the payable total, the gross sum and the discount to the activity's three
 * text views. All of this state is static, so every listener instance works on the same totals.
 */
package app.ui;

import android.widget.CompoundButton;

import app.database.TrafficDatabaseHelper;
import model.ViolationItem;

import net.selbeto.tpsapplication1.ViolationsShowActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChargeCheckListener implements CompoundButton.OnCheckedChangeListener
{
  public final ViolationTotals adapter;
  public final JSONObject violation;

  public ChargeCheckListener(ViolationTotals adapter, JSONObject violation)
  {
    this.adapter = adapter;
    this.violation = violation;
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
  {
    TrafficDatabaseHelper dbHelper = adapter.dbHelper;

    // The database helper's column names double as the JSON keys read from each violation, so
    // renaming a column changes which fields are read here.
    final String ITEM_ID = dbHelper.documentIdColumn;
    final String ITEM_TYPE = dbHelper.detailKey;
    final String ITEM_AMOUNT = dbHelper.amountColumn;
    final String ITEM_DISCOUNT = dbHelper.amtDiscountColumn;

    // If the id or type cannot be read, the listener returns before touching any list or total.
    // Each event records a new item, so entries added for other violations keep their own values.
    try {
      ViolationsShowActivity.violationItem = new ViolationItem();
      ViolationsShowActivity.violationItem.serial = violation.getString(ITEM_ID);
      ViolationsShowActivity.violationItem.documentId = violation.getString(ITEM_TYPE);
    } catch(JSONException e) {
      e.printStackTrace();
      return;
    }

    try {
      if(isChecked)
      {
        // Guards against the same id, and its amounts, being added twice when the box is
        // checked again.
        if(ViolationsShowActivity.violationSerlList.contains(violation.getString(ITEM_ID)))
        {
          return;
        }
        ViolationsShowActivity.violationSerlList.add(violation.getString(ITEM_ID));
        int discount = violation.getInt(ITEM_DISCOUNT);
        int amount = violation.getInt(ITEM_AMOUNT);
        ViolationsShowActivity.tempTotDiscount += discount;
        ViolationsShowActivity.tempVTotalAmt += amount;
        // The grand total is the gross sum minus the discount. Starting from zero, ticking a
        // violation with amount 500 and discount 100 gives sums of 500 and 100 and a grand total
        // of 400.
        ViolationTotals.grandTotal = ViolationsShowActivity.tempVTotalAmt - ViolationsShowActivity.tempTotDiscount;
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
        String serial = violation.getString(ITEM_ID);
        // Removes every stored item whose serial equals this id, not just the first one.
        ViolationsShowActivity.violationsData.removeIf(item -> serial.equals(((ViolationItem) item).serial));
      }
      // Reached after either branch; the early return for an already listed id skips this refresh.
      ViolationsShowActivity.totalToPayTxt.setText(String.valueOf(ViolationTotals.grandTotal));
      ViolationsShowActivity.totalTxt.setText(String.valueOf(ViolationsShowActivity.tempVTotalAmt));
      ViolationsShowActivity.discountTxt.setText(String.valueOf(ViolationsShowActivity.tempTotDiscount));
    } catch(JSONException e) {
      e.printStackTrace();
    }


  }
}
