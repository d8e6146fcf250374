/*
 * Click handler for ShowMyVehicleActivity, with the variant naming the clicked control. Variant 0
 * reloads the vehicle when NewsService.syncEnabled is set and otherwise shows an offline snackbar.
 * Variant 1 makes the violations button taller and hides the licence panel. It then opens
 * ViolationsShowActivity when violations exist, or shows the empty violations panel otherwise. Any
 * other variant does the reverse: it raises the licence button, hides the violation panel, total
 * and message, and shows the licence panel.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import net.selbeto.tpsapplication1.NewsService;
import net.selbeto.tpsapplication1.R;
import net.selbeto.tpsapplication1.ShowMyVehicleActivity;
import net.selbeto.tpsapplication1.ViolationsShowActivity;

public final class ShowMyVehicleClickListener implements View.OnClickListener
{
  public final ShowMyVehicleActivity activity;

  public final int variant;

  public ShowMyVehicleClickListener(ShowMyVehicleActivity activity, int variant)
  {
    this.variant = variant;
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    switch(variant)
    {
      case 0:
        // Reloading is allowed only while online
        if(NewsService.syncEnabled)
        {
          // Hide the current data before loading it again
          activity.headerLayout.setVisibility(View.GONE);
          activity.licenseCard.setVisibility(View.GONE);
          activity.platLayout.setVisibility(View.GONE);
          activity.licenseScroll.setVisibility(View.GONE);

          // Reloads with the vehicleId the activity already holds.
          activity.loadVehicle(activity.vehicleId);
        } else {
          Snackbar messageBar = Snackbar.make(v, activity.getString(
            R.string.your_are_offline), Snackbar.LENGTH_LONG);
          messageBar.setAction(activity.getString(R.string.understood), null);
          messageBar.show();
        }

        break;

      case 1:
        // setHeight takes pixels; the active tab's button gets 70 and the other 60, and the
        // default branch swaps them.
        activity.violationDataButton.setHeight(70);
        activity.licenseDataButton.setHeight(60);

        if(activity.vLicenseLayout.getVisibility() == View.VISIBLE)
        {
          activity.vLicenseLayout.setVisibility(View.GONE);
        }

        // Open the violations page if there are violations
        if(ShowMyVehicleActivity.violations.length() > 0)
        {
          Bundle bundle = new Bundle();
          String violationItems = activity.vehicleData.violations.toString();
          // The violations, the plate number, issue place and type code, and emptyNote under
          // "platCountry" are passed as string extras.
          bundle.putString("violation", violationItems);
          bundle.putString("platNo", activity.platNumber);
          bundle.putString("platIssuePlace", activity.platIssuePlace);
          bundle.putString("platType", activity.platTypeCode);
          bundle.putString("platCountry", activity.emptyNote);
          Intent intent =
            new Intent(activity, ViolationsShowActivity.class);
          intent.putExtras(bundle);
          activity.startActivity(intent);
        } else {
          // With no violations, the panel is shown with the no-violations text, each only if it is
          // GONE or INVISIBLE.
          if(activity.violationDataLayout.getVisibility() == View.GONE ||
            activity.violationDataLayout.getVisibility() == View.INVISIBLE)
          {
            activity.violationDataLayout.setVisibility(View.VISIBLE);
          }

          if(activity.totalLayout.getVisibility() == View.GONE ||
            activity.totalLayout.getVisibility() == View.INVISIBLE)
          {
            activity.totalLayout.setVisibility(View.GONE);
          }
          if(activity.noViolationsText.getVisibility() == View.GONE ||
            activity.noViolationsText.getVisibility() == View.INVISIBLE)
          {
            activity.noViolationsText.setVisibility(View.VISIBLE);
          }
        }

        break;

      default:
        activity.violationDataButton.setHeight(60);
        activity.licenseDataButton.setHeight(70);

        if(activity.violationDataLayout.getVisibility() == View.VISIBLE)
        {
          activity.violationDataLayout.setVisibility(View.GONE);
        }
        if(activity.totalLayout.getVisibility() == View.VISIBLE)
        {
          activity.totalLayout.setVisibility(View.GONE);
        }
        if(activity.noViolationsText.getVisibility() == View.VISIBLE)
        {
          activity.noViolationsText.setVisibility(View.GONE);
        }

        // Only a GONE licence panel is shown here; one that is INVISIBLE is left as it is.
        if(activity.vLicenseLayout.getVisibility() == View.GONE)
        {
          activity.vLicenseLayout.setVisibility(View.VISIBLE);
        }
        break;
    }
  }
}
