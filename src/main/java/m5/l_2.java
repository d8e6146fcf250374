package m5;

/**
 * A parsed multivariant playlist, handed to the parser of its media playlists.
 */
public final class l_2 {
}
