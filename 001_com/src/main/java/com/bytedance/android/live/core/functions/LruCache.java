package com.bytedance.android.live.core.functions;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An {@link ItemCache} that keeps at most maxSize values and drops the one least recently used
 * when a new one would pass that number.
 */
public class LruCache<K, V> implements ItemCache<K, V> {
    private static final int DEFAULT_SIZE = 16;
    private final Map<K, V> map;

    public LruCache() {
        this(DEFAULT_SIZE);
    }

    public LruCache(final int maxSize) {
        this.map = new LinkedHashMap<K, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                return size() > maxSize;
            }
        };
    }

    @Override
    public synchronized V get(K key) {
        return map.get(key);
    }

    @Override
    public synchronized void save(K key, V value) {
        if (value == null) {
            map.remove(key);
        } else {
            map.put(key, value);
        }
    }

    @Override
    public synchronized void clear(K key) {
        map.remove(key);
    }
}
