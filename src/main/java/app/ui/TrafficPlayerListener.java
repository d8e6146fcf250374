package app.ui;

import android.view.View;

import com.google.android.exoplayer2.Player;

import net.selbeto.tpsapplication1.TrafficRules;

/**
 * Player event listener; only the playback state callback does any work, and every other event
 * is ignored.
 */
public final class TrafficPlayerListener implements Player.Listener {

    public final TrafficRules trafficRules;

    public TrafficPlayerListener(TrafficRules trafficRules) {
        this.trafficRules = trafficRules;
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {

        // State 4 is taken as playback ended: hide the display and release the player.
        if (playbackState == Player.STATE_ENDED) {

            trafficRules.displayLayout.setVisibility(View.GONE);

            // release the player
            trafficRules.player.release();

        }

    }

}
