/*
 * Interface with no members; types implement it only to carry it.
 */
package com.bytedance.android.livesdk.feed.base;

public interface FeedMarker {
}
