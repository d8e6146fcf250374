/*
 * Selection handler for the spinners of the vehicle license renewal screen, with one instance per
 * spinner chosen by index. Indexes 0 and 2 handle parent choices. Each stores the picked value,
 * fills a text input, reloads its child lists from the activity's database helper, and rebuilds
 * and reveals the child spinner. Index 1 and the default handle child choices. They read the lists
 * the matching parent step filled, at the same position, and reveal the continue button. The
 * activity's selected* fields act as 0/1 flags for which steps have a choice.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import net.selbeto.tpsapplication1.VehicleLicenseRenewActivity;

    /**
     * Handles the selection spinners of the vehicle license renewal screen.
     */
    public final class RenewalSpinnerListener implements AdapterView.OnItemSelectedListener {
        /**
         * Every list, cursor, adapter, input and flag that this class touches lives on this
         * activity. The list fields must be created before the first selection.
         */
        public final VehicleLicenseRenewActivity activity;
        /**
         * Selects the switch branch in both callbacks: 0 and 2 are parent spinners, 1 and any
         * other value are child spinners.
         */
        public final int index;

        public RenewalSpinnerListener(VehicleLicenseRenewActivity activity, int index) {
            this.index = index;
            this.activity = activity;
        }

        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
            switch (index) {
                case 0:
                    // governateNames and centerNames must match the spinner's items in order and
                    // length; a shorter list throws IndexOutOfBoundsException.
                    activity.dateText = (String) activity.governateNames.get(position);
                    activity.governateInput.setText((String) activity.centerNames.get(position));
                    activity.selectedGovernate = 1;

                    // Emptied before refilling so a new choice does not append to the previous
                    // entries. The clear is skipped when the names list is already empty.
                    if (activity.postOfficeNames != null && activity.postOfficeNames.size() > 0) {
                        activity.postOfficeNames.clear();
                        activity.postOfficeIds.clear();
                        activity.centerAdapter.clear();
                        activity.centerAdapter.notifyDataSetChanged();
                    }
                    // The old child choice no longer applies, so the child step is marked
                    // unselected until index 1 fires.
                    activity.selectedIssueCenter = 0;
                    // the cursor to read the data
                    activity.centerCursor = activity.dbHelper.getGovBranches(activity.dateText);
                    // A null or empty result leaves both lists empty, and the child spinner gets
                    // an adapter with no items.
                    if (activity.centerCursor != null && activity.centerCursor.getCount() > 0) {

                        //iterate the data and fill the postOfficeIds and postOfficeNames list
                        activity.centerCursor.moveToFirst();
                        do {
                            // The id goes to postOfficeIds and the name to postOfficeNames in the
                            // same pass, keeping the two lists index-aligned for case 1.
                            @SuppressLint("Range") String centerId = activity.centerCursor.getString(activity.centerCursor.getColumnIndex(activity.dbHelper.codeColumn));
                            @SuppressLint("Range") String centerName = activity.centerCursor.getString(activity.centerCursor.getColumnIndex(activity.dbHelper.branchNameColumn));
                            activity.postOfficeIds.add(centerId);
                            activity.postOfficeNames.add(centerName);

                        }
                        while (activity.centerCursor.moveToNext());
                    }
                    // Closed once its rows are copied; the lists keep the data for later.
                    activity.centerCursor.close();

                    //create the spinner adapter using the postOfficeNames list
                    activity.centerAdapter = new ArrayAdapter<>(activity,
                            android.R.layout.simple_spinner_item, activity.postOfficeNames);

                    //set the adapter to the issue center spinner
                    activity.issueCenterSpinner.setAdapter(activity.centerAdapter);


                    // The child layout only becomes visible; nothing here hides it again.
                    if (activity.issueCenterLayout.getVisibility() == View.GONE || activity.issueCenterLayout.getVisibility() == View.INVISIBLE) {
                        activity.issueCenterLayout.setVisibility(View.VISIBLE);
                    }

                    break;

                // Reads postOfficeIds and postOfficeNames at the same position, relying on the
                // alignment that case 0 built.
                case 1:
                    activity.selectedIssueCenter = 1;
                    activity.timeText = (String) activity.postOfficeIds.get(position);
                    activity.centerInput.setText((String) activity.postOfficeNames.get(position));

                    activity.continueTimeButton.setVisibility(View.VISIBLE);

                    break;
                // Mirrors case 0 for the second parent spinner: governateIds give descriptionText,
                // centerIds fill the input, and getPostOfficeBranches loads the child rows.
                case 2:
                    activity.descriptionText = (String) activity.governateIds.get(position);
                    activity.govPostOfficeInput.setText((String) activity.centerIds.get(position));
                    activity.selectedGovPostOffice = 1;

                    if (activity.unusedIdList != null && activity.unusedIdList.size() > 0) {
                        activity.unusedIdList.clear();
                        activity.feeList.clear();
                        activity.postOfficeAdapter.clear();
                        activity.postOfficeAdapter.notifyDataSetChanged();
                    }
                    activity.selectedPostOffice = 0;
                    // the cursor to read the data
                    activity.postOfficeCursor = activity.dbHelper.getPostOfficeBranches(activity.descriptionText);
                    if (activity.postOfficeCursor != null && activity.postOfficeCursor.getCount() > 0) {

                        //iterate the data and fill the unusedIdList and feeList list
                        activity.postOfficeCursor.moveToFirst();
                        do {
                            // Example: rows (A, "X") and (B, "Y") give feeList [A, B] and
                            // unusedIdList [X, Y]. Picking position 1 in the child spinner then
                            // sets titleText to "B" and the input to "Y".
                            @SuppressLint("Range") String cardTypeId = activity.postOfficeCursor.getString(activity.postOfficeCursor.getColumnIndex(activity.dbHelper.colCardTypeId));
                            @SuppressLint("Range") String title = activity.postOfficeCursor.getString(activity.postOfficeCursor.getColumnIndex(activity.dbHelper.bpointCodeColumn));
                            activity.feeList.add(cardTypeId);
                            activity.unusedIdList.add(title);

                        }
                        while (activity.postOfficeCursor.moveToNext());
                    }
                    activity.postOfficeCursor.close();
                    //create the spinner adapter using the unusedIdList list
                    activity.postOfficeAdapter = new ArrayAdapter<>(activity,
                            android.R.layout.simple_spinner_item, activity.unusedIdList);

                    //set the adapter to the post offices spinner
                    activity.postOfficeSpinner.setAdapter(activity.postOfficeAdapter);

                    if (activity.postOfficeLayout.getVisibility() == View.GONE || activity.postOfficeLayout.getVisibility() == View.INVISIBLE) {
                        activity.postOfficeLayout.setVisibility(View.VISIBLE);
                    }

                    break;
                // Handles index 3 and any other index not matched above, reading feeList and
                // unusedIdList at the same position.
                default:
                    activity.selectedPostOffice = 1;
                    activity.titleText = (String) activity.feeList.get(position);
                    activity.postOfficeInput.setText((String) activity.unusedIdList.get(position));

                    activity.continueTimeButton.setVisibility(View.VISIBLE);

                    break;
            }
        }

        /**
         * Clears the stored value and flag of the matching spinner.
         */
        public void onNothingSelected(AdapterView<?> parent) {
            // Only this spinner's value and flag are reset; the child lists, adapters, inputs and
            // other flags keep their contents.
            switch (index) {
                case 0:
                    activity.dateText = "";
                    activity.selectedGovernate = 0;
                    break;
                case 1:
                    activity.timeText = "";
                    activity.selectedIssueCenter = 0;
                    break;
                case 2:
                    activity.descriptionText = "";
                    activity.selectedGovPostOffice = 0;
                    break;
                default:
                    activity.titleText = "";
                    activity.selectedPostOffice = 0;
                    break;
            }
        }
    };
