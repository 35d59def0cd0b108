package com.bytedance.android.livesdkapi.depend.live;

import com.bytedance.android.live.base.LiveService;

/**
 * The key under which LiveService$$livesdk registers a room service (livesdk.module.RoomService)
 * for the host side; no file asks it for members.
 */
public interface LiveRoomServiceKey extends LiveService {
}
