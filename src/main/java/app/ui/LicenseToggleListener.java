package app.ui;

import android.view.View;
import android.widget.CompoundButton;

import net.selbeto.tpsapplication1.DriveLicensesRenewActivity;

/**
 * Checkbox listener for the licence renewal screen; kind selects which flag and views are
 * switched. Other kinds do nothing.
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
      // Kind 0 only reacts to checking; unchecking leaves the continue button visible and the flag
      // at 1.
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

      default:
    }
  }
}
