/*
 * Lets callers ask whether a feed page is enabled, pause it, and release it.
 */
package com.bytedance.android.livesdk.newfeed;

public interface FeedPageController {

    boolean isEnabled();

    void onPause();

    void release();

}
