package m5;

import d6.q0_2;

/**
 * Creates the parsers of a playlist: k() for the playlist the loading starts from, m() for a
 * media playlist of a given multivariant playlist.
 */
public interface p_2 {
    q0_2 k();

    q0_2 m(l_2 spec, i_2 config);
}
