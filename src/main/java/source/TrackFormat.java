package source;

/**
 * A group of tracks of one media stream that carry the same content in different formats; used
 * as the key of a track override.
 */
public final class TrackFormat {
}
