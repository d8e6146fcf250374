package pointer;

/**
 * The id of a pointer; equal when the ids are.
 */
public final class PointerEvent {
    public final long id;

    public PointerEvent(long id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PointerEvent && ((PointerEvent) other).id == id;
    }

    @Override
    public int hashCode() {
        // Agrees with equals on id; Long.hashCode folds both 32-bit halves, so id 1 hashes to 1.
        return Long.hashCode(id);
    }
}
