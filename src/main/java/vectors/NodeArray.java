/*
 * Keeps elements in insertion order in a backing array that grows by doubling when full. Add
 * appends, remove finds the first equal element and shifts the tail left, and null is matched like
 * any other element through Objects.equals.
 */
package vectors;

import java.util.Arrays;
import java.util.Objects;

/**
 * A growable array: items holds the elements, the first size of them in use.
 */
public final class NodeArray {
    public Object[] items = new Object[16];
    public int size;

    public void add(Object item) {
        if (size == items.length) {
            // A full array of 16 becomes 32, then 64.
            items = Arrays.copyOf(items, Math.max(16, size * 2));
        }
        items[size++] = item;
    }

    public boolean contains(Object item) {
        return indexOf(item) >= 0;
    }

    public boolean remove(Object item) {
        int index = indexOf(item);
        if (index < 0) {
            return false;
        }
        System.arraycopy(items, index + 1, items, index, size - index - 1);
        // Clears the vacated last slot so the array keeps no reference to the removed element.
        items[--size] = null;
        return true;
    }

    public void clear() {
        Arrays.fill(items, 0, size, null);
        size = 0;
    }

    private int indexOf(Object item) {
        for (int i = 0; i < size; i++) {
            if (Objects.equals(items[i], item)) {
                return i;
            }
        }
        return -1;
    }
}
