/*
 * One listener class serves four spinners of the licence renewal screen, picked by variant.
 * Variants 0 and 2 are parent spinners. Choosing an entry there stores its code, shows its name
 * and sets the parent flag to 1. It then resets the child flag, rebuilds the child's parallel code
 * and name lists from a database cursor and gives the child spinner a new adapter, showing the
 * child's layout. Variants 1 and the default are the matching child spinners: they store the
 * chosen code, show its name, set their flag and reveal the continue button. onNothingSelected
 * undoes a choice by blanking the cached code and zeroing the flag.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import net.selbeto.tpsapplication1.DriveLicensesRenewActivity;

public final class DriveLicenseItemSelectedListener implements AdapterView.OnItemSelectedListener
{
  public final int variant;

  public final DriveLicensesRenewActivity activity;

  public DriveLicenseItemSelectedListener(DriveLicensesRenewActivity activity, int variant)
  {
    this.variant = variant;
    this.activity = activity;
  }

  @Override
  public void onNothingSelected(AdapterView parent)
  {
    // Each variant clears the same cached code and selection flag that onItemSelected sets for it,
    // so a 0 flag always goes with an empty code.
    switch(variant)
    {
      case 0:
        activity.cachedTitle = "";
        activity.governateSelection = 0;
        break;

      case 1:
        activity.cachedDescription = "";
        activity.issueCenterSelection = 0;
        break;

      case 2:
        activity.cachedAddress = "";
        activity.postOfficeGovSelection = 0;
        break;

      default:
        activity.cachedNote = "";
        activity.postOfficeSelection = 0;
        break;
    }
  }

  @Override
  public void onItemSelected(AdapterView adapter, View view, int pos, long id)
  {
    String item;
    switch(variant)
    {
      case 0:
        // Codes and names are parallel lists indexed by spinner position, so pos picks a matching
        // pair; the child variants rely on the same pairing.
        activity.cachedTitle = (String) activity.governateCodes.get(pos);

        activity.governate.setText((String) activity.governateNames.get(pos));
        activity.governateSelection = 1;
        // Clear and re-fill the arrays
        if(activity.postOfficeNames != null && activity.postOfficeNames.size() > 0)
        {
          // Empties the child lists so the reload below does not append to the branches of the
          // previously chosen parent.
          activity.postOfficeNames.clear();
          activity.postOfficeCodes.clear();
          activity.governateAdapter.clear();
          activity.governateAdapter.notifyDataSetChanged();
        }

        // A child choice made under the old parent no longer applies, so the child flag drops back
        // to 0 until the child spinner reports a new choice.
        activity.issueCenterSelection = 0;

        activity.issueCenterCursor =
                activity.dbHelper.getGovBranches(activity.cachedTitle);
        if(activity.issueCenterCursor != null && activity.issueCenterCursor.getCount() > 0)
        {
          // The count check above keeps this do-while from reading a row from an empty cursor;
          // each row adds one code and one name at the same index.
          activity.issueCenterCursor.moveToFirst();
          do
          {
            item = activity.issueCenterCursor.getString(activity.issueCenterCursor
              .getColumnIndex(activity.dbHelper.codeColumn));
            String nameDesc = activity.issueCenterCursor.getString(activity.issueCenterCursor
                    .getColumnIndex(activity.dbHelper.branchNameColumn));
            activity.postOfficeCodes.add(item);
            activity.postOfficeNames.add(nameDesc);
          } while(activity.issueCenterCursor.moveToNext());
        }
        activity.issueCenterCursor.close();

        //Creating the ArrayAdapter instance for issue center selection
        activity.governateAdapter = new ArrayAdapter<>(activity,
                android.R.layout.simple_spinner_item, activity.postOfficeNames);
        activity.issueCenterSpinner.setAdapter(activity.governateAdapter);

        // if layout is not visible show it
        if(activity.issueCenterLayout.getVisibility() == View.GONE ||
          activity.issueCenterLayout.getVisibility() == View.INVISIBLE)
        {
          activity.issueCenterLayout.setVisibility(View.VISIBLE);
        }
        break;

      case 1:
        // The child flag set to 1 together with the cached code marks a completed choice, which is
        // when the continue button is shown.
        activity.issueCenterSelection = 1;
        activity.cachedDescription = (String) activity.postOfficeCodes.get(pos);

        activity.center.setText((String) activity.postOfficeNames.get(pos));
        activity.continueTimeButton.setVisibility(View.VISIBLE);
        break;

      case 2:
        activity.cachedAddress = (String) activity.postOfficeGovCodes.get(pos);

        activity.govPostOffice.setText((String) activity.postOfficeGovNames.get(pos));
        activity.postOfficeGovSelection = 1;
        // Clear and re-fill the arrays
        if(activity.issueCenterNames != null && activity.issueCenterNames.size() > 0)
        {
          activity.issueCenterNames.clear();
          activity.issueCenterCodes.clear();
          activity.postOfficeGovAdapter.clear();
          activity.postOfficeGovAdapter.notifyDataSetChanged();
        }

        // Same reset as in variant 0, applied to the post-office child spinner.
        activity.postOfficeSelection = 0;

        activity.postOfficeCursor =
                activity.dbHelper.getPostOfficeBranches(activity.cachedAddress);
        if(activity.postOfficeCursor != null && activity.postOfficeCursor.getCount() > 0)
        {
          activity.postOfficeCursor.moveToFirst();
          do
          {
            // Codes come from cardTypeIdColumn and names from bpointCodeColumn of the branch rows;
            // variant default later reads them back by the same index.
            item = activity.postOfficeCursor.getString(activity.postOfficeCursor
              .getColumnIndex(activity.dbHelper.cardTypeIdColumn));
            String nameDesc = activity.postOfficeCursor.getString(activity.postOfficeCursor
                    .getColumnIndex(activity.dbHelper.bpointCodeColumn));
            activity.issueCenterCodes.add(item);
            activity.issueCenterNames.add(nameDesc);
          } while(activity.postOfficeCursor.moveToNext());
        }
        activity.postOfficeCursor.close();

        //Creating the ArrayAdapter instance for issue center selection from post office list
        activity.postOfficeGovAdapter = new ArrayAdapter<>(activity,
                android.R.layout.simple_spinner_item, activity.issueCenterNames);
        activity.postOfficeSpinner.setAdapter(activity.postOfficeGovAdapter);

        // if layout is not visible show it
        if(activity.postOfficeLayout.getVisibility() == View.GONE ||
          activity.postOfficeLayout.getVisibility() == View.INVISIBLE)
        {
          activity.postOfficeLayout.setVisibility(View.VISIBLE);
        }
        break;

      default:
        // Mirrors variant 1 for the post-office child list filled in variant 2.
        activity.postOfficeSelection = 1;
        activity.cachedNote = (String) activity.issueCenterCodes.get(pos);

        activity.postOffice.setText((String) activity.issueCenterNames.get(pos));
        activity.continueTimeButton.setVisibility(View.VISIBLE);
        break;
    }
  }
}
