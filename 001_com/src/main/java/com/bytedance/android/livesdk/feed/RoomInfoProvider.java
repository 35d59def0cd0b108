/*
 * Supplies a room's id, type, title and subtitle; FeedViewModelFactory passes one to its feed view
 * models.
 */
package com.bytedance.android.livesdk.feed;

public interface RoomInfoProvider {
    long getRoomId();

    int getRoomType();

    String getTitle();

    String getSubtitle();
}
