package com.bytedance.android.live.core.functions;

/**
 * One value kept per key. The paging sources keep each list's FeedExtra here; the user center keeps
 * users by id ({@link LruCache}).
 */
public interface ItemCache<K, V> {
    V get(K key);

    void save(K key, V value);

    void clear(K key);

    /** The same as {@link #save}, the name the user center calls. */
    default void put(K key, V value) {
        save(key, value);
    }
}
