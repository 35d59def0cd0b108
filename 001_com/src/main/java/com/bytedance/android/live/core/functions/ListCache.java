package com.bytedance.android.live.core.functions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The items of each paged list, per key, in the order the pages came. A paging source adds each
 * page it loads and starts a list anew from what it keeps; a controller saves a changed item in
 * place and asks for its position.
 */
public class ListCache<K, V> {
    private final Map<K, List<V>> lists = new HashMap<>();

    /** A copy of the items kept under key, or an empty list. */
    public synchronized List<V> get(K key) {
        List<V> list = lists.get(key);
        return list == null ? Collections.<V>emptyList() : new ArrayList<>(list);
    }

    /** Adds a page after the items kept under key and returns that page. */
    public synchronized List<V> save(K key, List<V> page) {
        List<V> list = lists.get(key);
        if (list == null) {
            list = new ArrayList<>();
            lists.put(key, list);
        }
        if (page != null) {
            list.addAll(page);
        }
        return page;
    }

    /** Puts item in the place of the equal item kept under key, or after the last one. */
    public synchronized void save(K key, V item) {
        List<V> list = lists.get(key);
        if (list == null) {
            list = new ArrayList<>();
            lists.put(key, list);
        }
        int index = list.indexOf(item);
        if (index >= 0) {
            list.set(index, item);
        } else {
            list.add(item);
        }
    }

    /** The position of item among the items kept under key, or -1. */
    public synchronized int indexOf(K key, V item) {
        List<V> list = lists.get(key);
        return list == null ? -1 : list.indexOf(item);
    }

    public synchronized void clear(K key) {
        lists.remove(key);
    }
}
