/*
 * Shows the user's profile screen and lets the user toggle an account-details panel. onCreate
 * inflates the layout and checks the header, toolbar and user text view. The first of those that
 * is missing ends onCreate with an exception naming it. Once all three are found, it builds the
 * binding, makes the toolbar the action bar, reads the stored user values and looks up the panel.
 * The click handlers below depend on that panel lookup.
 */
package net.selbeto.tpsapplication1;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.appcompat.app.AppCompatActivity;

import net.selbeto.tpsapplication1.databinding.ActivityProfileBinding;

import androidx.viewbinding.ViewBindings;

public class ProfileActivity extends AppCompatActivity {


    public ActivityProfileBinding binding;
    public SharedPreferences preferences;
    public LinearLayout account_details_layout;
    /**
     * Boxed flag that records whether the details panel is open; it starts false, so the first
     * edit click opens the panel.
     */
    public Boolean edit_account = false;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.activity_profile, null, false);
        // missingId always names the next view still to be checked, so the exception below reports
        // the first missing one. Example: header found, toolbar missing gives missingId =
        // R.id.toolbar and userView stays null.
        int missingId = R.id.header;
        Toolbar toolbar = null;
        TextView userView = null;
        if (ViewBindings.findChildViewById(rootView, R.id.header) != null) {
            missingId = R.id.toolbar;
            toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar != null) {
                missingId = R.id.user_tv;
                userView = (TextView) ViewBindings.findChildViewById(rootView, R.id.user_tv);
            }
        }
        // userView is only set once the header and toolbar have both been found, so this single
        // test covers all three required views.
        if (userView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        }
        CoordinatorLayout layout = (CoordinatorLayout) rootView;
        binding = new ActivityProfileBinding(layout, toolbar, userView, 1);
        setContentView(layout);
        setSupportActionBar((binding.toolbar));
        preferences = getSharedPreferences("ALMEROR_APP_SR", MODE_PRIVATE);
        String user_name_t = preferences.getString("userFullName", "");
        String roles = preferences.getString("roles", "");
        String token = preferences.getString("token", "");
        String mobile = preferences.getString("mobile", "");
        String userId = preferences.getString("userId", "");

        EditText username_et = findViewById(R.id.username_et);
        EditText mobile_et = findViewById(R.id.mobile_et);

        // edit_account_btn dereferences this field, so the layout must contain
        // account_details_layout or the first edit click throws.
        account_details_layout = findViewById(R.id.account_details_layout);
    }

    // Sets a minimum size on the clicked avatar view
    public void change_avatar_btn(View view){
        view.setMinimumHeight(400);
        view.setMinimumWidth(400);
    }
    public void edit_account_btn(View view){
        // Each call flips both the visibility and the flag together, so the two always agree:
        // closed, then VISIBLE, then GONE, and so on.
        if (!edit_account){
            account_details_layout.setVisibility(View.VISIBLE);

            edit_account = true;
        } else {
            // GONE removes the panel from the layout, so the views below it move up instead of
            // leaving a gap.
            account_details_layout.setVisibility(View.GONE);

            edit_account = false;
        }
    }
}
