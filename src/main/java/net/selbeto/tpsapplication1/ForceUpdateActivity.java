/*
 * Shows the force-update screen and wires its card button to an ActionClickListener, passing this
 * app's own PackageInfo.
 */
package net.selbeto.tpsapplication1;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import listeners.ActionClickListener;

public class ForceUpdateActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(R.layout.activity_force_update, null, false);
        // Fails at once with "rootView" if inflation returned null.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        setContentView((CoordinatorLayout) view);

        PackageInfo pInfo = null;
        // If the package lookup throws NameNotFoundException, the trace is printed and the
        // listener receives a null PackageInfo.
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        CardView button = findViewById(R.id.force_update_app_btn);
        button.setOnClickListener(new ActionClickListener(ForceUpdateActivity.this, 3, pInfo));
    }

}
