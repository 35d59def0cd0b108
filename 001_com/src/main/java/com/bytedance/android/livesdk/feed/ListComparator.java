/*
 * Decides whether two lists are equal; ListEqualityComparator compares them element by element.
 */
package com.bytedance.android.livesdk.feed;

import java.util.List;

public interface ListComparator<T> {
    boolean areListsEqual(List<T> left, List<T> right);
}
