package ts;

/**
 * Reads the program map table on one PID of an extractor.
 */
public final class SectionReader {
    public final TsExtractorState state;
    /**
     * state is shared with the extractor that owns the readers.
     */
    public final int pid;

    public SectionReader(TsExtractorState state, int pid) {
        this.state = state;
        this.pid = pid;
    }
}
