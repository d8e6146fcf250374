/*
 * Switches the TrafficRules screen between its two guide panels on a click, according to the mode
 * given to the constructor. Mode 0 pauses the player if it is playing, hides the display layout,
 * shows the normal guide and hides the electronic one. Any other mode hides the normal guide and
 * shows the electronic one, leaving the player and the display layout as they are.
 */
package app.ui;

import android.view.View;

import net.selbeto.tpsapplication1.TrafficRules;

public final class ToggleClickListener implements View.OnClickListener {

    public final int mode;
    public final TrafficRules trafficRules;

    public ToggleClickListener(TrafficRules trafficRules, int mode) {
        this.mode = mode;
        this.trafficRules = trafficRules;
    }

    @Override
    public void onClick(View v) {

        int id = mode;

        switch (id) {

            case 0:
                // Each visibility test matches one exact state, so a view that is INVISIBLE is
                // left unchanged by these checks.
                if (trafficRules.player.isPlaying()) {

                    trafficRules.player.pause();
                }
                if (trafficRules.displayLayout.getVisibility() == View.VISIBLE) {
                    trafficRules.displayLayout.setVisibility(View.GONE);
                }
                if (trafficRules.normalGauidLayout.getVisibility() == View.GONE) {
                    trafficRules.normalGauidLayout.setVisibility(View.VISIBLE);
                }
                if (trafficRules.electronicGauidLayout.getVisibility() == View.VISIBLE) {
                    trafficRules.electronicGauidLayout.setVisibility(View.GONE);
                }
                break;

            default:
                if (trafficRules.normalGauidLayout.getVisibility() == View.VISIBLE) {

                    trafficRules.normalGauidLayout.setVisibility(View.GONE);

                }
                if (trafficRules.electronicGauidLayout.getVisibility() == View.GONE) {

                    trafficRules.electronicGauidLayout.setVisibility(View.VISIBLE);

                }
        }
    }

}
