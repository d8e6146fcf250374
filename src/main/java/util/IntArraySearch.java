package util;

import java.util.Arrays;

/**
 * Searches within a range of an int array.
 */
public abstract class IntArraySearch {
    /**
     * The index in {@code array} of {@code value} within [start, end), which must be sorted
     * ascending, or -1 when it is absent.
     */
    public static int binarySearchRange(int value, int start, int end, int[] array) {
        // Throws when start > end or when the range is outside the array.
        int index = Arrays.binarySearch(array, start, end, value);
        // Every negative insertion point becomes -1. With duplicates, which index is found is not
        // defined.
        return index >= 0 ? index : -1;
    }
}
