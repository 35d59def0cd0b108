/*
 * Marker interface that declares no methods.
 */
package com.bytedance.android.livesdk.feed;

public interface FeedDislikeHandler {
}
