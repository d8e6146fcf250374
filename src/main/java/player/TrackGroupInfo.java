package player;

import source.TrackFormat;

/**
 * A track group as a player offers it, and whether it can switch between its tracks adaptively.
 */
public final class TrackGroupInfo {
    public final TrackFormat format;
    /**
     * Set once at construction and never updated afterwards.
     */
    public final boolean adaptiveSupported;

    public TrackGroupInfo(TrackFormat format, boolean adaptiveSupported) {
        this.format = format;
        this.adaptiveSupported = adaptiveSupported;
    }
}
