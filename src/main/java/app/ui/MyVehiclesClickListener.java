/*
 * Handles taps on two controls of MyVehiclesActivity, with kind fixed at construction: kind 0
 * reloads the vehicle list through the activity and any other kind opens AddMyVehicle.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import net.selbeto.tpsapplication1.AddMyVehicle;
import net.selbeto.tpsapplication1.MyVehiclesActivity;
import net.selbeto.tpsapplication1.NewsService;
import net.selbeto.tpsapplication1.R;

public final class MyVehiclesClickListener implements View.OnClickListener {
	// 0: reload the vehicle list, otherwise open the add-vehicle screen
	public final int kind;
	public final MyVehiclesActivity activity;

	public MyVehiclesClickListener(final MyVehiclesActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (kind) {
			case 0: {
				// The static NewsService.syncEnabled flag gates reloading; when it is false, a
				// long Snackbar reports being offline instead of calling loadVehicles.
				if (NewsService.syncEnabled) {
					activity.loadVehicles();
				} else {
					Snackbar snackbar = Snackbar.make(v, activity.getString(R.string.your_are_offline), Snackbar.LENGTH_LONG);
					snackbar.setAction(activity.getString(R.string.understood), null);
					snackbar.show();
				}
				return;
			}
			default: {
				Intent intent = new Intent(activity, AddMyVehicle.class);
				activity.startActivity(intent);
			}
		}
	}
}
