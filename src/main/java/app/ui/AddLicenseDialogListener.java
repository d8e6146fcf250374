/*
 * Handles dialog button clicks for the license-registration screen, with the action code fixed at
 * construction: 0 cancels the dialog, 1 shows a progress dialog and queues the registration POST,
 * and any other code only dismisses. The progress dialog's hide button is wired to a new listener
 * with code 2, so pressing it just dismisses that dialog while the request keeps running.
 */
package app.ui;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import app.multiplex.RequestQueueHolder;
import net.selbeto.tpsapplication1.AddMyDrivingLicenseActivity;
import net.selbeto.tpsapplication1.R;

public final class AddLicenseDialogListener implements DialogInterface.OnClickListener {

   public final int action;
   public final AddMyDrivingLicenseActivity activity;


   public AddLicenseDialogListener(AddMyDrivingLicenseActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch(this.action) {
      case 0:
         dialog.cancel();
         break;
      case 1:
         AddMyDrivingLicenseActivity activity = this.activity;
         // The button is disabled before the request is queued, and this listener never re-enables
         // it, which blocks a second submission while this one is in flight.
         activity.saveButton.setEnabled(false);
         String title = activity.getString(R.string.registering_a_driving_license_title);
         String message = activity.getString(R.string.registering_a_driving_license);
         Drawable icon = activity.getResources().getDrawable(R.drawable.ic_hourglass);
         activity.progressDialog.setMessage(message);
         activity.progressDialog.setTitle(title);
         activity.progressDialog.setIcon(icon);
         activity.progressDialog.setButton(activity.getString(R.string.hide), new AddLicenseDialogListener(activity, 2));
         activity.progressDialog.show();
         String url = "https://traffic.example/api/License";
         Request request = new ApiRequest(activity, Request.Method.POST, url, new AddLicenseResponseHandler(activity), new AddLicenseResponseHandler(activity), 0);
         // Volley grows the timeout by the multiplier on each retry, so the attempts wait 5000 ms,
         // then 15000 ms, then 45000 ms, with at most two retries.
         request.setRetryPolicy(new DefaultRetryPolicy(5000, 2, 2.0F));
         RequestQueueHolder.getInstance(activity).add(request);
         Log.e("TAG", url);
         dialog.dismiss();
         break;
      default:
         dialog.dismiss();
      }

   }
}
