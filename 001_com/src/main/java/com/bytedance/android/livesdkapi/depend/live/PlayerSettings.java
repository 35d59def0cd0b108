package com.bytedance.android.livesdkapi.depend.live;

/** A live room's player settings, as LiveRoomDelegate hands them out (no file names a member of them). */
public class PlayerSettings {
}
