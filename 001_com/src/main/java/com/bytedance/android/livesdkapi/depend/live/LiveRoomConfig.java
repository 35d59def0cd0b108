package com.bytedance.android.livesdkapi.depend.live;

/** A live room's configuration, as LiveRoomDelegate hands it out (no file names a member of it). */
public class LiveRoomConfig {
}
