package com.bytedance.android.livesdk.chatroom.messaging;

/** Told when a message (a notice, an animation) has finished showing. */
public interface OnMessageFinishListener {
    void onMessageFinish();
}
