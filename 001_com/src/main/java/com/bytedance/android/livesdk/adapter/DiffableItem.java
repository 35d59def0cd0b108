package com.bytedance.android.livesdk.adapter;

/**
 * A list item that a diff over two lists can compare: by identity (same item) and by content.
 */
public interface DiffableItem {
    boolean isEqualTo(Object obj);

    boolean isSameItem(Object obj);
}
