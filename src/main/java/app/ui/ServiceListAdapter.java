/*
 * Binds a list of ContactDetails fees into checkable RecyclerView rows. In each row, phone is
 * shown as the service name and email is parsed as the numeric price. address decides whether the
 * box is locked on ("1") or marked optional ("2"), and name selects a special note for a few fee
 * ids. Every bind attaches a LicenseToggleListener of kind 3, which adds or removes the row's
 * price in ServiceGuideShowActivity.totalPrice when the box changes.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.database.TrafficDatabaseHelper;
import app.model.ContactDetails;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.selbeto.tpsapplication1.R;
import net.selbeto.tpsapplication1.ServiceGuideShowActivity;

public final class ServiceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
  public final List items;

  public final Context context;

  public ServiceListAdapter(Context paramContext, ArrayList<ContactDetails> paramArrayList)
  {
    // Keeps the caller's list itself rather than a copy, so getItemCount reflects later changes to
    // that list.
    items = paramArrayList;
    context = paramContext;
    TrafficDatabaseHelper dbHelper = new TrafficDatabaseHelper(paramContext);
    SharedPreferences prefs = paramContext.getSharedPreferences("ALMEROR_APP_SR", Context.MODE_PRIVATE);

    String userName = prefs.getString("userFullName", "");
    String userRole = prefs.getString("role", "");
    String userToken = prefs.getString("token", "");

  }

  @Override
  public int getItemCount()
  {
    return this.items.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
  {
    // The cast holds because onCreateViewHolder only ever creates CheckableViewHolder instances.
    CheckableViewHolder holder = (CheckableViewHolder) viewHolder;
    ContactDetails contactDetails = (ContactDetails) this.items.get(position);
    holder.firstText.setText(contactDetails.phone);
    // The price must parse as a double or binding throws NumberFormatException. For example, email
    // "150" is shown as "150.0" followed by a fixed suffix.
    holder.secondText.setText(Double.parseDouble(contactDetails.email) + " \u0631\u064a\u0627\u0644 ");
    // For a row whose name contains this marker text, the price gets a different suffix. The
    // shared total label is rewritten as the current totalPrice plus this row's amount in that
    // second unit, and the holder switches via showDollarPrice.
    if (contactDetails.phone.contains("\u0628\u0627\u0644\u062f\u0648\u0644\u0627\u0631"))
    {
      holder.secondText.setText(Double.parseDouble(contactDetails.email) + " \u062f\u0648\u0644\u0627\u0631 ");
      ServiceGuideShowActivity.totalPriceView.setText(ServiceGuideShowActivity.totalPrice + " \u0631\u064a\u0627\u0644 + " + Double.parseDouble(contactDetails.email) + " \u062f\u0648\u0644\u0627\u0631 ");
      holder.showDollarPrice();
    }
    // A fee with address "1" is ticked and locked so it cannot be removed. Every other row is
    // explicitly unticked and enabled, because recycled holders keep the state of the row they
    // showed before.
    if ("1".equals(contactDetails.address))
    {
      holder.checkBox.setChecked(true);
      holder.checkBox.setEnabled(false);
    }
    else
    {
      holder.checkBox.setChecked(false);
      holder.checkBox.setEnabled(true);
    }
    // Optional fees get the generic note, except the six ids that get their own note below.
    if (("2".equals(contactDetails.address)) && (!"40".equals(contactDetails.name)) && (!"41".equals(contactDetails.name)) && (!"42".equals(contactDetails.name)) && (!"285".equals(contactDetails.name)) && (!"79".equals(contactDetails.name)) && (!"293".equals(contactDetails.name))) {
      holder.thirdText.setText(context.getString(R.string.optional));
    }
    // Each listed fee id maps to one note string; for example, name "42" shows for_a_month and
    // both "285" and "79" show for_a_year.
    if ("40".equals(contactDetails.name)) {
      holder.thirdText.setText(context.getString(R.string.more_than_8_seats));
    }
    if ("41".equals(contactDetails.name)) {
      holder.thirdText.setText(context.getString(R.string.more_than_3_tons));
    }
    if ("42".equals(contactDetails.name)) {
      holder.thirdText.setText(context.getString(R.string.for_a_month));
    }
    if (("285".equals(contactDetails.name)) || ("79".equals(contactDetails.name))) {
      holder.thirdText.setText(context.getString(R.string.for_a_year));
    }
    if ("293".equals(contactDetails.name)) {
      holder.thirdText.setText(context.getString(R.string.for_a_ownership));
    }
    // A new listener is attached on every bind, after the box state is set. It finds its row's
    // position from the view when clicked rather than keeping this position.
    holder.checkBox.setOnCheckedChangeListener(new LicenseToggleListener(3, this));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramRecyclerView, int paramInt)
  {
    // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
    // only so the layout parameters are resolved.
    View localView = LayoutInflater.from(this.context).inflate(R.layout.list_service_show, paramRecyclerView, false);
    CheckableViewHolder localCheckableViewHolder = new CheckableViewHolder(localView);
    localCheckableViewHolder.firstText = ((TextView)localView.findViewById(R.id.service_name_tv));
    localCheckableViewHolder.secondText = ((TextView)localView.findViewById(R.id.service_price_tv));
    localCheckableViewHolder.thirdText = ((TextView)localView.findViewById(R.id.details_tv));
    localCheckableViewHolder.checkBox = ((CheckBox)localView.findViewById(R.id.checkbox));
    return localCheckableViewHolder;
  }
}
