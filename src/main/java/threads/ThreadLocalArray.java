package threads;

import java.util.Arrays;

/**
 * An immutable map from thread id to value, keyed by ids sorted ascending; values can be updated
 * in place.
 */
public final class ThreadLocalArray {
    public final long[] keys;
    public final Object[] values;

    public ThreadLocalArray(long[] keys, Object[] values) {
        this.keys = keys;
        this.values = values;
    }

    /**
     * The index of the thread id, or a negative number when it is absent.
     */
    public int indexOf(long threadId) {
        // keys must stay sorted ascending. An absent id gives -(insertion point) - 1.
        return Arrays.binarySearch(keys, threadId);
    }

    /**
     * A copy with the thread id added.
     */
    public ThreadLocalArray with(long threadId, Object value) {
        // Undoes binarySearch's encoding. With keys {3, 7} and id 5 the search gives -2, so
        // insertAt is 1. The id must be absent: a hit gives a negative insertAt and arraycopy
        // throws.
        int insertAt = -indexOf(threadId) - 1;
        long[] newKeys = new long[keys.length + 1];
        Object[] newValues = new Object[values.length + 1];
        System.arraycopy(keys, 0, newKeys, 0, insertAt);
        System.arraycopy(values, 0, newValues, 0, insertAt);
        newKeys[insertAt] = threadId;
        newValues[insertAt] = value;
        // Shifts the tail one slot right, so the new key keeps the array sorted.
        System.arraycopy(keys, insertAt, newKeys, insertAt + 1, keys.length - insertAt);
        System.arraycopy(values, insertAt, newValues, insertAt + 1, values.length - insertAt);
        return new ThreadLocalArray(newKeys, newValues);
    }
}
