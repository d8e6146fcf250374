package app.ui;

import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ContactDetails;

import net.selbeto.tpsapplication1.DriveLicensesRenewActivity;
import net.selbeto.tpsapplication1.ServiceGuideShowActivity;

/**
 * Checkbox listener for the licence renewal screen and the service guide's fees; kind selects
 * which flag, views or total are switched. Other kinds do nothing.
 */
public final class LicenseToggleListener implements CompoundButton.OnCheckedChangeListener
{
  public final Object target;

  public final int kind;

  public LicenseToggleListener(int kind, Object target)
  {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public void onCheckedChanged(CompoundButton view, boolean isChecked)
  {
    switch(kind)
    {
      // Kind 0 mirrors the box both ways, like kind 1: the continue button and the flag follow it.
      case 0:
        if(isChecked)
        {
          DriveLicensesRenewActivity target = (DriveLicensesRenewActivity) this.target;

          target.continueDescriptionButton.setVisibility(View.VISIBLE);
          target.conditionsAgreed = 1;

          if(target.conditionsErrorView.getVisibility() == View.VISIBLE)
          {
            target.conditionsErrorView.setVisibility(View.GONE);
          }
        }
        else
        {
          DriveLicensesRenewActivity target = (DriveLicensesRenewActivity) this.target;

          target.continueDescriptionButton.setVisibility(View.INVISIBLE);
          target.conditionsAgreed = 0;
        }
        break;

      case 1:
        if(isChecked)
        {
          DriveLicensesRenewActivity target = (DriveLicensesRenewActivity) this.target;

            target.addEventButton.setVisibility(View.VISIBLE);
            target.allConditionsAgreed = 1;
        }
        else
        {
          DriveLicensesRenewActivity target = (DriveLicensesRenewActivity) this.target;

          target.addEventButton.setVisibility(View.INVISIBLE);
          target.allConditionsAgreed = 0;
        }
        break;

      // Kind 2 switches to post-office delivery. The post office list stays hidden in both
      // branches until a governorate is picked.
      case 2:
        if(isChecked)
        {
          DriveLicensesRenewActivity target = (DriveLicensesRenewActivity) this.target;

          target.postOfficeGovLayout.setVisibility(View.VISIBLE);
          target.postOfficeLayout.setVisibility(View.GONE);
          target.isPostOffice = 1;
        }
        else
        {
          DriveLicensesRenewActivity target = (DriveLicensesRenewActivity) this.target;

          target.postOfficeGovLayout.setVisibility(View.GONE);
          target.postOfficeLayout.setVisibility(View.GONE);
          target.isPostOffice = 0;
        }
        break;

      // Kind 3 adds a ticked fee of the service guide to its total and takes it off when unticked. A
      // row being bound is not in the list yet, so setting its box there changes nothing.
      case 3:
        View row = view;
        while(row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView))
        {
          row = (View) row.getParent();
        }
        if(row.getParent() instanceof RecyclerView)
        {
          int position = ((RecyclerView) row.getParent()).getChildAdapterPosition(row);
          ContactDetails fee = (ContactDetails) ((ServiceListAdapter) target).items.get(position);
          ServiceGuideShowActivity.totalPrice += (isChecked ? 1 : -1) * Double.parseDouble(fee.email);
          ServiceGuideShowActivity.totalPriceView.setText(ServiceGuideShowActivity.totalPrice + " \u0631\u064a\u0627\u0644 ");
        }
        break;

      default:
    }
  }
}
