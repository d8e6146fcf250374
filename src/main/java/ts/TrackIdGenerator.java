package ts;

/**
 * Hands out track ids, optionally prefixed by a program number: trackId and formatId hold the
 * last one generated.
 */
public final class TrackIdGenerator {
    public final String prefix;
    public final int firstTrackId;
    public final int trackIdIncrement;
    /**
     * Integer.MIN_VALUE means no id has been generated yet.
     */
    public int trackId = Integer.MIN_VALUE;
    public String formatId;

    public TrackIdGenerator(int programNumber, int firstTrackId, int trackIdIncrement) {
        // A programNumber of Integer.MIN_VALUE means no prefix; program 1 gives "1/".
        this.prefix = programNumber != Integer.MIN_VALUE ? programNumber + "/" : "";
        this.firstTrackId = firstTrackId;
        this.trackIdIncrement = trackIdIncrement;
    }

    public void generateNewId() {
        // The first call gives firstTrackId, later calls add the increment. With first 0 and
        // increment 1 this gives 0, 1, 2 and formatIds "1/0", "1/1", "1/2".
        trackId = trackId == Integer.MIN_VALUE ? firstTrackId : trackId + trackIdIncrement;
        formatId = prefix + trackId;
    }

    /**
     * Fails when no id was generated yet.
     */
    public void checkInitialized() {
        if (trackId == Integer.MIN_VALUE) {
            throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
        }
    }
}
