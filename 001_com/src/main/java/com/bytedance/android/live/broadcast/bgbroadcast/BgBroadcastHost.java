/*
 * Contract a background broadcast fragment uses to reach its container: query live status, switch
 * playback on or off, report video size and get the activity.
 */
package com.bytedance.android.live.broadcast.bgbroadcast;

import android.app.Activity;

public interface BgBroadcastHost {
  boolean isLive();

  void setPlaybackEnabled(boolean enabled);

  void onRoomStopped();

  Activity getActivity();

  void setVideoSize(int videoWidth, int videoHeight);

  void scheduleRoomCheck();
}
