// Stands in for WeakContainer of the common utility library (com.bytedance.common.utility), which no
// registry serves: a set that holds its items weakly.
package com.bytedance.common.utility.collection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class WeakContainer<E> implements Iterable<E> {
    private final Map<E, Boolean> items = new WeakHashMap<>();

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public void clear() {
        items.clear();
    }

    /** Over a copy, so that items may be added or removed meanwhile. */
    @Override
    public Iterator<E> iterator() {
        List<E> copy = new ArrayList<>(items.keySet());
        copy.removeAll(Collections.singleton(null));
        return copy.iterator();
    }
}
