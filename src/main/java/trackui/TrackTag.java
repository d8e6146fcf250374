package trackui;

import player.TrackGroupInfo;

/**
 * Tag of a track's check view: its group and its index in that group.
 */
public final class TrackTag {
    public final TrackGroupInfo group;
    public final int trackIndex;

    /**
     * trackIndex counts within group, not across all groups.
     */
    public TrackTag(TrackGroupInfo group, int trackIndex) {
        this.group = group;
        this.trackIndex = trackIndex;
    }
}
