// Stands in for the pbadapter runtime's ListUtils (com.bytedance.android.tools.pbadapter), which no
// registry serves.
package com.bytedance.android.tools.pbadapter.runtime;

import java.util.ArrayList;
import java.util.List;

public final class ListUtils {
    private ListUtils() {
    }

    /** The values of a repeated field, collected while decoding, as the list the model keeps. */
    public static <T> List<T> fromList(List<T> values) {
        return new ArrayList<>(values);
    }
}
