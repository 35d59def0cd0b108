package com.bytedance.android.dy.sdk.api.c2card;

/**
 * Click listener of a C2 card layout, held by C2CardLayoutConfig.
 */
public interface C2CardClickListener {
}
