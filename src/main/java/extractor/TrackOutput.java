package extractor;

/**
 * Receives what an extractor finds: one output per track id.
 */
public interface TrackOutput {
    SampleOutput track(int id, int type);
}
