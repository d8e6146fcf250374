package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import net.selbeto.tpsapplication1.StatisticsActivity;
import net.selbeto.tpsapplication1.TrafficRules;
import net.selbeto.tpsapplication1.TrafficServicesGuideActivity;
import net.selbeto.tpsapplication1.ViolChargesActivity;

/**
 * Click listener for the navigation buttons of
 * {@code TrafficServicesGuideActivity}. Each tap opens one of:
 *
 * <ul>
 *   <li>{@link TrafficRules} (mode 0);</li>
 *   <li>{@link ViolChargesActivity} (mode 1);</li>
 *   <li>{@link StatisticsActivity} (any other mode).</li>
 * </ul>
 */
public final class TrafficServicesGuideClickListener implements View.OnClickListener {

    public final int mode;
    public final TrafficServicesGuideActivity activity;

    public TrafficServicesGuideClickListener(TrafficServicesGuideActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The activity is used as the context, so no new-task flag is needed.
        Context context = activity;
        switch (mode) {
            case 0:
                context.startActivity(new Intent(context, TrafficRules.class));
                break;
            case 1:
                context.startActivity(new Intent(context, ViolChargesActivity.class));
                break;
            default:
                context.startActivity(new Intent(context, StatisticsActivity.class));
                break;
        }
    }
}
