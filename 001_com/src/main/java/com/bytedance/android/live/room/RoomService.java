package com.bytedance.android.live.room;

/** The room service under the name that link-mic and browser pages look it up by: the same as {@link RoomService2}. */
public interface RoomService extends RoomService2, com.bytedance.android.livesdkapi.depend.live.EnterRoomRecorder {
}
