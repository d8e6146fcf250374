package app.response;

/**
 * A previously loaded media playlist, handed to the parser of its next version.
 */
public final class HlsMediaPlaylist {
}
