package ts;

import extractor.TrackOutput;
import util.ParsableByteArray;
import util.TimestampAdjuster;

/**
 * Reads the sections of one transport stream table.
 */
public interface Extractor {
    void onTracksChanged(TimestampAdjuster timestampAdjuster, TrackOutput trackOutput, TrackIdGenerator idGenerator);

    void parseTransportStream(ParsableByteArray data);
}
