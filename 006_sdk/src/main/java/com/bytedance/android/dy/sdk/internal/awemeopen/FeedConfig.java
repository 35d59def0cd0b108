/*
 * Holds two string key constants, one for back-button display and one for bottom offset.
 */
package com.bytedance.android.dy.sdk.internal.awemeopen;

public interface FeedConfig {
    String KEY_SHOW_BACK_BUTTON = "SHOW_BACK_BUTTON";
    String KEY_BOTTOM_OFFSET = "BOTTOM_OFFSET";
}
