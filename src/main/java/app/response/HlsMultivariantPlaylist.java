package app.response;

/**
 * A parsed multivariant playlist, handed to the parser of its media playlists.
 */
public final class HlsMultivariantPlaylist {
}
