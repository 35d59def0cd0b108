package com.bytedance.android.livesdk.chatroom.audio;

/**
 * What the in-room audio link hands its dialogs: the switch dialog reports a user's microphone
 * turned on or off through it.
 */
public interface AudioParams {
    void reportAudioState(long userId, boolean audioOn);
}
