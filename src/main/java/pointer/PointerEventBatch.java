package pointer;

import java.util.Map;

/**
 * One pointer event: the changes of every pointer it concerns, by pointer id.
 */
public final class PointerEventBatch {
    /**
     * Keyed by pointer id and held as given.
     */
    public final Map changes;

    public PointerEventBatch(Map changes) {
        this.changes = changes;
    }
}
