package extractor;

import java.io.IOException;

/**
 * Looks for a target timestamp in the next chunk of an input.
 */
public interface SampleReader {
    /**
     * The result's type says whether the target was found, lies before, or lies after.
     */
    SearchResult readMpegPsChunk(ExtractorInput input, long targetTimestamp) throws IOException;

    /**
     * Drops the buffered data once the search is over.
     */
    void writeDefaultBytes();
}
