package app.response;

import com.google.android.exoplayer2.upstream.ParsingLoadable;

/**
 * Creates the parsers of a playlist: one for the playlist the loading starts from, and one for a
 * media playlist of a given multivariant playlist.
 */
public interface HlsPlaylistParserFactory {
    ParsingLoadable.Parser createPlaylistParser();

    /**
     * previousMediaPlaylist is the earlier version of the same playlist, handed to its parser.
     */
    ParsingLoadable.Parser createPlaylistParser(HlsMultivariantPlaylist multivariantPlaylist, HlsMediaPlaylist previousMediaPlaylist);
}
