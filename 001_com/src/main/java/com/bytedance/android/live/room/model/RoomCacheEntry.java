/*
 * Holds a room's title, owner and id, and stamps each entry with the wall-clock time in
 * milliseconds at which it was constructed.
 */
package com.bytedance.android.live.room.model;

import com.bytedance.android.live.base.model.user.User;
import com.meituan.robust.ChangeQuickRedirect;

public final class RoomCacheEntry {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String title;
    public User owner;
    public long roomId;
    public long createdAt;

    public RoomCacheEntry(String title, User owner, long roomId) {
        this.title = title;
        this.owner = owner;
        this.roomId = roomId;
        this.createdAt = System.currentTimeMillis();
    }
}
