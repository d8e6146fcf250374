/*
 * Handles a successful registration reply. It stores the returned token and user fields in the
 * private preferences file and then moves to the confirmation screen. The progress dialog is
 * closed first, so it never outlives the request, whatever the body holds.
 */
package app.callback;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.android.volley.Response;

import net.selbeto.tpsapplication1.ConfirmRegistration;
import net.selbeto.tpsapplication1.RegisterActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Success listener of the registration request: saves the new account's session the way login
 * does, marked as registered but not yet confirmed, and opens the confirmation screen.
 */
public final class ResponseDispatcher implements Response.Listener<String> {
    public final int kind;
    public final RegisterActivity activity;

    public ResponseDispatcher(int kind, RegisterActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        if (activity.pDialog.isShowing()) {
            activity.pDialog.dismiss();
        }
        // Every field is read before apply, so a missing key throws JSONException, nothing is
        // saved, no screen opens and the user stays on registration.
        try {
            JSONObject body = new JSONObject(response);
            JSONObject user = body.getJSONObject("user");
            SharedPreferences.Editor editor = activity.getSharedPreferences("ALMEROR_APP_SR", Context.MODE_PRIVATE).edit();
            editor.putString("token", body.getString("token"));
            editor.putString("userId", user.getString("id"));
            editor.putString("userFullName", user.getString("name"));
            editor.putString("regType", user.getString("regType"));
            editor.putString("mobile", user.getString("mobile"));
            editor.putString("mobile_verified_at", user.getString("mobile_verified_at"));
            editor.putBoolean("userRegistered", true);
            editor.putBoolean("userLoggedIn", true);
            // A registered, logged-in session with this flag set and Unauthenticated cleared is
            // what the class comment calls not yet confirmed.
            editor.putBoolean("RegisteredNotConfirmed", true);
            editor.putBoolean("Unauthenticated", false);
            editor.apply();
            activity.startActivity(new Intent(activity, ConfirmRegistration.class));
            // finishAffinity closes this activity and the ones below it in the task, so Back from
            // the confirmation screen does not return to registration.
            activity.finishAffinity();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
