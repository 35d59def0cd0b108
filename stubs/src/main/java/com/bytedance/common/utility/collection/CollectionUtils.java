// Stands in for CollectionUtils of the common utility library (com.bytedance.common.utility), which
// no registry serves.
package com.bytedance.common.utility.collection;

import java.util.Collection;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
