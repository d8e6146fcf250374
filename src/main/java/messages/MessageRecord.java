package messages;

/**
 * An event message of a media stream: its scheme, value, duration, id and payload.
 */
public final class MessageRecord {
    public final String schemeId;
    public final String value;
    public final long durationMs;
    public final long id;
    /**
     * The array is kept as passed, without a copy; changing it afterwards changes this record.
     */
    public final byte[] data;

    public MessageRecord(String schemeId, String value, long durationMs, long id, byte[] data) {
        this.schemeId = schemeId;
        this.value = value;
        this.durationMs = durationMs;
        this.id = id;
        this.data = data;
    }
}
