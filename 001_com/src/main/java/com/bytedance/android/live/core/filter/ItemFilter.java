package com.bytedance.android.live.core.filter;

/**
 * Tells whether an item of a list is the one looked for (a feed's item by its mix id).
 */
public interface ItemFilter {
    boolean matches(Object item);
}
