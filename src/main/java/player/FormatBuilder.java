package player;

import java.util.List;

/**
 * The fields of a Format being built.
 */
public final class FormatBuilder {
    public String id;
    public String sampleMimeType;
    public String language;
    public int selectionFlags;
    /**
     * Starts at -1 rather than 0 unless set; the other fields start null or 0.
     */
    public int accessibilityChannel = -1;
    public List<byte[]> initializationData;
}
