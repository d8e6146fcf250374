package g5;

/**
 * What is being loaded: the kind of data and its media times.
 */
public final class MediaLoadData {
}
