// Stands in for Lists of the common utility library (com.bytedance.common.utility), which no
// registry serves.
package com.bytedance.common.utility;

import java.util.List;

public final class Lists {
    private Lists() {
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean notEmpty(List<?> list) {
        return !isEmpty(list);
    }
}
