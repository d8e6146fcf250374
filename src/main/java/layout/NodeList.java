/*
 * Keeps nodes in insertion order; each add appends and sets count to the list's new size.
 */
package layout;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered list of nodes.
 */
public final class NodeList {
    public final List<Object> nodes = new ArrayList<>();
    public int count;

    public void add(Object node) {
        nodes.add(node);
        count = nodes.size();
    }

    public Object get(int index) {
        return nodes.get(index);
    }
}
