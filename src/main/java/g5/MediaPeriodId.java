package g5;

/**
 * Identifies a media period: the uid of its period and the sequence number of its window.
 */
public final class MediaPeriodId {
    public final Object periodUid;
    public final long sequenceNumber;

    public MediaPeriodId(Object periodUid, long sequenceNumber) {
        this.periodUid = periodUid;
        this.sequenceNumber = sequenceNumber;
    }

    /**
     * The same id for another period uid.
     */
    public MediaPeriodId withPeriodUid(Object newPeriodUid) {
        // Returns this when the uids are equal, so an unchanged id keeps its identity. periodUid
        // must not be null.
        return periodUid.equals(newPeriodUid) ? this : new MediaPeriodId(newPeriodUid, sequenceNumber);
    }
}
