/*
 * Wraps a Room with a type code and an id array for one feed entry. type starts at 1, and the
 * constructor sets only room and ids.
 */
package com.bytedance.android.livesdk.official.feed.model;

import com.bytedance.android.livesdkapi.depend.model.live.Room;

public class RoomFeedItem {

  /**
   * 对应 room 类型，如果是 user 类型 为 2
   */
  public int type = 1;

  /**
   * 数据
   */
  public Room room;

  public long[] ids;

  public RoomFeedItem(Room room, int type, long[] ids) {
    this.room = room;
    this.ids = ids;
  }
}
