package app.ui;

import android.content.Context;
import android.database.Cursor;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.database.TrafficDatabaseHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Charge rows of one violation document on the violations screen: each row shows the violation
 * name and amount with a check box that adds it to or removes it from the amount to pay. All rows
 * start checked, as the screen's totals start with every violation.
 */
public final class ViolationTotals extends RecyclerView.Adapter<CheckBoxViewHolder> {
    /** Total amount of the shown violations, set by ViolationsShowActivity. */
    public static int totalAmount;
    /** Amount to pay for the checked violations (total minus discount). */
    public static int grandTotal;

    public final Context context;
    public final JSONArray details;
    public final TrafficDatabaseHelper dbHelper;

    public ViolationTotals(Context context, JSONArray details) {
        this.context = context;
        this.details = details;
        // Each adapter opens its own helper for the code-description lookups.
        this.dbHelper = new TrafficDatabaseHelper(context);
    }

    @Override
    public int getItemCount() {
        return details.length();
    }

    @Override
    public CheckBoxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        CheckBoxViewHolder holder = new CheckBoxViewHolder(row);
        holder.checkBox = new CheckBox(context);
        holder.nameView = new TextView(context);
        holder.priceView = new TextView(context);
        row.addView(holder.checkBox);
        // Zero width with weight 1 lets the name take the space left between the check box and the
        // price.
        row.addView(holder.nameView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(holder.priceView);
        return holder;
    }

    @Override
    public void onBindViewHolder(CheckBoxViewHolder holder, int position) {
        // Each entry of details must be a JSON object holding the violation code and amount
        // columns.
        JSONObject detail = details.optJSONObject(position);
        // The description is queried on every bind, keyed by the entry's violation code.
        Cursor name = dbHelper.getReadableDatabase().rawQuery("SELECT " + dbHelper.codeDescriptionColumn
                + " FROM tblviolationcoding WHERE " + dbHelper.codeColumn + " = ?",
                new String[]{detail.optString(dbHelper.violationCodeColumn)});
        // An unknown violation code leaves the name empty.
        holder.nameView.setText(name.moveToFirst() ? name.getString(0) : "");
        name.close();
        holder.priceView.setText(detail.optString(dbHelper.amountColumn));
        // The old listener is removed first so that setChecked on a recycled row does not change
        // the totals.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(true);
        // A new listener per bind ties the check box to this row's detail.
        holder.checkBox.setOnCheckedChangeListener(new ChargeCheckListener(this, detail));
    }
}
