/*
 * A fixed snapshot of a track's id, MIME type, language, selection flags, accessibility channel
 * and initialization data, copied field by field from a FormatBuilder.
 */
package player;

import java.util.List;

/**
 * The format of a media track.
 */
public final class Format {
    public final String id;
    public final String sampleMimeType;
    public final String language;
    public final int selectionFlags;
    public final int accessibilityChannel;
    public final List<byte[]> initializationData;

    public Format(FormatBuilder builder) {
        this.id = builder.id;
        this.sampleMimeType = builder.sampleMimeType;
        this.language = builder.language;
        this.selectionFlags = builder.selectionFlags;
        // A builder that never set it passes -1.
        this.accessibilityChannel = builder.accessibilityChannel;
        // Only the list reference is taken, so the builder and this format share one list.
        this.initializationData = builder.initializationData;
    }
}
