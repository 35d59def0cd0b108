package com.bytedance.android.live.liveinteract.chatroom.chatroom;

/** Told when a linked guest's mic has been muted (true) or unmuted (false) through the server. */
public interface MuteStateCallback {
    void onMuteStateChanged(boolean muted);
}
