package ts;

/**
 * Payload reader of a PID that carries table sections, handing them to its section reader.
 */
public final class SectionPayloadHolder {
    public final SectionReader reader;

    public SectionPayloadHolder(SectionReader reader) {
        this.reader = reader;
    }
}
