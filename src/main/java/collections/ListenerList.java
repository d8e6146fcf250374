package collections;

import java.util.LinkedHashSet;

/**
 * A set of nodes kept in the order they were added.
 */
public final class ListenerList {
    public final LinkedHashSet<Object> items = new LinkedHashSet<>();

    public boolean add(Object item) {
        // Returns false for a duplicate, which keeps its first position in the order.
        return items.add(item);
    }

    public boolean contains(Object item) {
        return items.contains(item);
    }
}
