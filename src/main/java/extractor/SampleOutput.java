package extractor;

import player.Format;

/**
 * Receives the samples of one track, starting with its format.
 */
public interface SampleOutput {
    void format(Format format);
}
