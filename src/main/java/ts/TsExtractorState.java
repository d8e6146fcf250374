package ts;

import android.util.SparseArray;

/**
 * The state of a transport stream extractor: the payload reader of each PID, the program tables
 * still to read and the mode (2 is HLS, which reads a single program).
 */
public final class TsExtractorState {
    /**
     * Keyed by PID; SparseArray keeps the int keys unboxed.
     */
    public final SparseArray<Object> readers = new SparseArray<>();
    public final int mode;
    public int remainingPmts;

    public TsExtractorState(int mode) {
        this.mode = mode;
    }
}
