package com.bytedance.android.livesdk.observable;

/** Binary search over the first {@code size} entries of a sorted array of longs. */
final class LongSearch {
    private LongSearch() {
    }

    /** The index of {@code key}, or the bitwise complement of the index it would be inserted at. */
    static int binarySearch(long[] keys, int size, long key) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            long value = keys[mid];
            if (value < key) {
                low = mid + 1;
            } else if (value > key) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        return ~low;
    }
}
