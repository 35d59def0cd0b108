package com.bytedance.android.live.room;

/** The room service under the name that room widgets look it up by: the same as {@link RoomService2}. */
public interface IRoomService extends RoomService2 {
}
