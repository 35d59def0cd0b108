package com.bytedance.android.livesdk.feed.callback;

/**
 * What a feed screen hands its view models through their factory.
 */
public interface FeedCallback extends ReorderCallback {
}
