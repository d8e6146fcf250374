/*
 * Keeps the three cascading spinners of TrafficRules in step through state held on the activity:
 * parallel label and value lists, the selected ids, and the visibility of the two lower spinner
 * layouts. Picking a group rebuilds the request-type list from the local database and hides the
 * sub-service level. Picking a request type rebuilds the sub-service list. Picking a sub-service
 * opens ServiceGuideShowActivity with the chosen ids and names. The value "0" at index 0 of each
 * lower list marks that nothing is chosen and blocks the next step.
 */
package app.ui;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import app.database.TrafficDatabaseHelper;
import app.model.NamePair;
import app.model.TitlePair;

import java.util.ArrayList;
import java.util.List;

import net.selbeto.tpsapplication1.ServiceGuideShowActivity;
import net.selbeto.tpsapplication1.TrafficRules;

/**
 * Selection listener for the three spinners of {@link TrafficRules}:
 *
 * <ul>
 *     <li>group spinner — loads the request types of the selected group;</li>
 *     <li>request-type spinner — loads the sub-services of the selected request type;</li>
 *     <li>sub-service spinner — opens the service-guide screen for the selection.</li>
 * </ul>
 */
public final class TrafficRulesItemSelectedListener implements AdapterView.OnItemSelectedListener {

    /**
     * MODE_GROUP and MODE_REQUEST_TYPE are the only named modes; any other mode is treated as the
     * sub-service spinner.
     */
    private static final int MODE_GROUP = 0;
    private static final int MODE_REQUEST_TYPE = 1;

    public final int mode;
    public final TrafficRules activity;

    public TrafficRulesItemSelectedListener(TrafficRules activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent,
                               View view,
                               int position,
                               long id) {
        // The spinner position is passed on as an index into the matching value list.
        switch (mode) {
            case MODE_GROUP:
                GroupSpinnerPicked(position);
                break;
            case MODE_REQUEST_TYPE:
                RequestTypeSpinnerPicked(position);
                break;
            default:
                SubRequestTypeSpinnerPicked(position);
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // intentionally empty — no behaviour bound to the no-selection case
    }

    /**
     * position indexes requestGroupValues, which must list its entries in the same order as the
     * group spinner.
     */
    private void GroupSpinnerPicked(int position) {
        activity.selectedRequestGroup = (String) activity.requestGroupValues.get(position);

        // A new group invalidates both lower levels, so both label and value lists are emptied
        // before refilling.
        activity.requestTypeLabels.clear();
        activity.requestTypeValues.clear();
        activity.subRequestTypeLabels.clear();
        activity.subRequestTypeValues.clear();

        // Index 0 of each lower list gets the value "0", which the other two handlers test to
        // detect that nothing is chosen.
        activity.requestTypeLabels.add("-- \u0627\u062e\u062a\u0631 \u0627\u0644\u062e\u062f\u0645\u0629 --");
        activity.requestTypeValues.add("0");
        activity.subRequestTypeLabels.add("-- \u0627\u062e\u062a\u0631 \u0627\u0644\u062e\u062f\u0645\u0629 \u0627\u0644\u0641\u0631\u0639\u064a\u0629 --");
        activity.subRequestTypeValues.add("0");

        // Loads the request types of the selected group from the local database.
        TrafficDatabaseHelper dbHelper = activity.serviceDataStore;
        String group = activity.selectedRequestGroup;
        ArrayList<TitlePair> list = new ArrayList<>();
        // The query comes out as SELECT t1.* FROM request_type_coding t1 WHERE t1.<group column> =
        // ? , with the group id bound to the placeholder instead of being pasted into the text.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        StringBuilder builder = new StringBuilder("SELECT t1.* FROM request_type_coding t1 WHERE t1.");
        String groupColumn = dbHelper.columnRequestGroupId;
        Cursor cursor = db.rawQuery(builder.append(groupColumn).append(" = ?  ").toString(),
                new String[]{String.valueOf(group)});
        // With zero rows moveToFirst is false, so the list stays empty and the spinner shows only
        // the "0" entry.
        if (cursor.moveToFirst()) {
            do {
                String idColumn = dbHelper.columnRequestTypeId;
                dbHelper.getSubRequestTypes(cursor.getString(cursor.getColumnIndex(idColumn)));
                // title holds the request type id and subtitle its name; only these two reach the
                // spinner.
                TitlePair pair = new TitlePair();
                pair.title = cursor.getString(cursor.getColumnIndex(idColumn));
                pair.subtitle = cursor.getString(cursor.getColumnIndex(dbHelper.columnRequestTypeName));
                cursor.getString(cursor.getColumnIndex(dbHelper.columnDescription));
                cursor.getString(cursor.getColumnIndex(groupColumn));
                cursor.getString(cursor.getColumnIndex(dbHelper.columnCategory));
                Integer.parseInt(cursor.getString(cursor.getColumnIndex(dbHelper.columnSortOrder)));
                Log.d("SELECT_VIEW", pair.toString());
                list.add(pair);
            } while (cursor.moveToNext());
        }
        // The cursor is closed before the list is published to the activity.
        cursor.close();
        activity.requestTypes = list;

        if (list.size() > 0) {
            // Labels and values are appended in the same order, so row k of the query sits at
            // index k + 1 in both lists, after the "0" entry.
            for (TitlePair pair : (List<TitlePair>) activity.requestTypes) {
                activity.requestTypeLabels.add(pair.subtitle);
                activity.requestTypeValues.add(pair.title);
            }
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                activity.getBaseContext(),
                android.R.layout.simple_spinner_item,
                activity.requestTypeLabels);
        // The adapter wraps requestTypeLabels, so a spinner position maps straight to the same
        // index in requestTypeValues.
        activity.requestTypeSpinner.setAdapter(adapter);

        if (activity.servicesSpinnerLayout.getVisibility() == View.GONE) {
            activity.servicesSpinnerLayout.setVisibility(View.VISIBLE);
        }
        // The sub-service list now holds only its "0" entry, so that level is hidden until a
        // request type is picked.
        if (activity.subServicesSpinnerLayout.getVisibility() == View.VISIBLE) {
            activity.subServicesSpinnerLayout.setVisibility(View.GONE);
        }
    }

    private void RequestTypeSpinnerPicked(int position) {
        // Position 0 yields "0", the no-choice value.
        activity.selectedRequestType = (String) activity.requestTypeValues.get(position);

        activity.subRequestTypeLabels.clear();
        activity.subRequestTypeValues.clear();
        activity.subRequestTypeLabels.add("-- \u0627\u062e\u062a\u0631 \u0627\u0644\u062e\u062f\u0645\u0629 \u0627\u0644\u0641\u0631\u0639\u064a\u0629 --");
        activity.subRequestTypeValues.add("0");

        // A "0" selection skips the lookup, leaving only the "0" entry; "0".equals also handles a
        // null selectedRequestType.
        if (!"0".equals(activity.selectedRequestType)) {
            for (NamePair sub : (ArrayList<NamePair>) activity.serviceDataStore.getSubRequestTypes(
                    activity.selectedRequestType)) {
                // Each NamePair supplies firstName as the shown label and lastName as the stored
                // value.
                activity.subRequestTypeLabels.add(sub.firstName);
                activity.subRequestTypeValues.add(sub.lastName);
            }
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                activity.getBaseContext(),
                android.R.layout.simple_spinner_item,
                activity.subRequestTypeLabels);
        activity.subRequestTypeSpinner.setAdapter(adapter);
        // The layout is shown even when the list holds only the "0" entry.
        activity.subServicesSpinnerLayout.setVisibility(View.VISIBLE);
    }

    private void SubRequestTypeSpinnerPicked(int position) {
        // The request type is checked through the spinner's current position rather than
        // selectedRequestType.
        activity.selectedSubRequestType = (String) activity.subRequestTypeValues.get(position);
        // Opens the guide only when both a request type and a sub-service are chosen.
        if (!"0".equals(activity.requestTypeValues.get(activity.requestTypeSpinner.getSelectedItemPosition()))
                && !"0".equals(activity.selectedSubRequestType)) {
            Intent intent = new Intent(activity.getBaseContext(), ServiceGuideShowActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the base
            // context instead of an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("requestTypeId", activity.selectedRequestType);
            intent.putExtra("requestGroupId", activity.selectedRequestGroup);
            intent.putExtra("subRequestTypeId", activity.selectedSubRequestType);
            // The two names are the labels currently shown by the spinners, taken with toString().
            intent.putExtra("requestTypeName", activity.requestTypeSpinner.getSelectedItem().toString());
            intent.putExtra("subRequestName", activity.subRequestTypeSpinner.getSelectedItem().toString());
            activity.getBaseContext().startActivity(intent);
        }
    }
}
