/*
 * Presents the slice from start up to but not including end of a shared int array as a writable
 * List<Integer>, without copying it. Reads through get and writes through set go straight to the
 * backing array, so every view over that array sees them. contains and indexOf pass the lookup to
 * IntArraySearch.binarySearchRange over the same bounds, while lastIndexOf scans linearly.
 * hashCode and equals follow the java.util.List rules, so a view equals any List holding the same
 * integers.
 */
package app.intrange;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

import com.google.common.base.Preconditions;
import util.IntArraySearch;

public final class IntArrayView extends AbstractList<Integer> implements RandomAccess, Serializable {
    public final int[] array;
    public final int start;
    public final int end;

    public IntArrayView(int start, int end, int[] array) {
        this.array = array;
        this.start = start;
        this.end = end;
    }

    @Override
    public final int size() {
        // With start 2 and end 5 the view has 3 elements, array[2] to array[4].
        return end - start;
    }

    @Override
    public final boolean isEmpty() {
        return false; // ranges can't be empty
    }

    @Override
    public final Integer get(int index) {
        Preconditions.checkElementIndex(index, this.size());
        return array[start + index];
    }

    @Override
    public final boolean contains(Object o) {
        return o instanceof Integer && IntArraySearch.binarySearchRange((int) o, start, end, array) != -1;
    }

    @Override
    public final int indexOf(Object o) {
        final int i;
        // The search gives an absolute array index, and subtracting start makes it relative to the
        // view: with start 3, a hit at 5 returns 2.
        return o instanceof Integer && (i = IntArraySearch.binarySearchRange((int) o, start, end, array)) >= 0
                ? i - start : -1;
    }

    @Override
    public final int lastIndexOf(Object o) {
        if (!(o instanceof Integer)) return -1;
        final int item = (int) o;
        // Walks down from the top of the range, so the first match found is the last one in the
        // view.
        for (int i = end - 1; i >= start; --i)
            if (array[i] == item) return i - start;
        return -1;
    }

    @Override
    public final Integer set(int index, Integer element) {
        Preconditions.checkElementIndex(index, this.size());
        int i = start + index;
        int v = array[i];
        // Unboxes element, so a null element throws NullPointerException before the array is
        // touched.
        array[i] = element;
        return v;
    }

    @Override
    public final List<Integer> subList(int fromIndex, int toIndex) {
        Preconditions.checkPositionIndexes(fromIndex, toIndex, size());
        // An empty range gets Collections.emptyList instead of a view, so every view built here
        // has start < end, which isEmpty and toString depend on.
        if (fromIndex == toIndex)
            return Collections.emptyList();
        return new IntArrayView(start + fromIndex, start + toIndex, array);
    }

    @Override
    public final int hashCode() {
        int result = 1;
        for (int i = start; i < end; ++i) {
            // Integer's hash is its own value, so this is the List.hashCode formula: [1, 2] gives
            // 31*(31*1+1)+2 = 994, the same as any equal List.
            result = 31 * result + array[i];
        }
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;

        if (o instanceof IntArrayView) {
            IntArrayView other = (IntArrayView) o;
            int size = size();
            if (other.size() != size) return false;
            // Two views are compared element by element without boxing; any other object goes to
            // AbstractList.equals below.
            for (int i = 0; i < size; ++i) if (array[this.start + i] != other.array[other.start + i]) return false;
            return true;
        }

        return super.equals(o);
    }

    @Override
    public final String toString() {
        // Reserves about five characters per element. The first element is appended before the
        // loop so that separators fall only between elements.
        StringBuilder b = new StringBuilder(size() * 5);
        b.append('[').append(array[start]);
        for (int i = start + 1; i < end; ++i) b.append(", ").append(array[i]);
        b.append(']');
        return b.toString();
    }
}
