package com.bytedance.android.live.effect.config;

/**
 * How a filter list is drawn: the item layout ({@code -1} for the default one).
 */
public class FilterListConfig {
    public int layoutResId = -1;
}
