package util;

import com.google.android.exoplayer2.C;

/**
 * Turns 33-bit 90 kHz stream timestamps into microseconds counted from the first sample time,
 * following the timestamp across its wraparound.
 */
public final class TimestampAdjuster {
    private static final long UNSET = C.TIME_UNSET;
    /**
     * The period after which 33-bit 90 kHz timestamps wrap.
     */
    private static final long WRAP = 1L << 33;

    public final long firstSampleTimestampUs;
    private long offsetUs = UNSET;
    private long lastTimestamp = UNSET;

    public TimestampAdjuster(long firstSampleTimestampUs) {
        this.firstSampleTimestampUs = firstSampleTimestampUs;
    }

    public long adjust(long timestamp90kHz) {
        if (lastTimestamp != UNSET) {
            // Picks the wraparound that lands closest to the previous timestamp.
            long wrapCount = (lastTimestamp + WRAP / 2) / WRAP;
            // Say last is 2^33 - 10 and the new value is 5. wrapCount is 1, below is 5 and above
            // is 2^33 + 5. above is 15 away, so the stream runs on past the wrap.
            long below = timestamp90kHz + WRAP * (wrapCount - 1);
            long above = timestamp90kHz + WRAP * wrapCount;
            timestamp90kHz = Math.abs(below - lastTimestamp) < Math.abs(above - lastTimestamp) ? below : above;
        }
        lastTimestamp = timestamp90kHz;
        // 90000 ticks are 1 000 000 us. Multiplying first keeps precision, and the product stays
        // well inside a long.
        long timeUs = timestamp90kHz * 1000000L / 90000L;
        // Only the first call sets the offset, so the first timestamp maps to
        // firstSampleTimestampUs and later ones keep their spacing.
        if (offsetUs == UNSET) {
            offsetUs = firstSampleTimestampUs - timeUs;
        }
        return timeUs + offsetUs;
    }
}
