/*
 * Plain holder for description lines; the list may be null.
 */
package com.bytedance.android.livesdk.livecommerce.model;

import java.util.List;

public final class FilterDesc {
    public List<String> descriptions;

    public FilterDesc() {
    }
}
