package extractor;

import com.google.android.exoplayer2.C;

/**
 * Where a timestamp search landed: type 0 found at position, -1 the target lies before the range
 * (timestamp is the first one seen), -2 it lies after (timestamp is the last one seen).
 */
public final class SearchResult {
    /**
     * Type -3 means no timestamp was seen; the timestamp is unset and the position is -1.
     */
    public static final SearchResult NOT_FOUND = new SearchResult(-3, C.TIME_UNSET, -1L);

    public final int type;
    public final long timestamp;
    public final long position;

    public SearchResult(int type, long timestamp, long position) {
        this.type = type;
        this.timestamp = timestamp;
        this.position = position;
    }
}
