package com.bytedance.android.live.room;

/** A room's player as a background broadcast hands it out (BgBroadcastBaseFragment.getLivePlayController). */
public interface LivePlayControllerExt extends PlayController {
}
