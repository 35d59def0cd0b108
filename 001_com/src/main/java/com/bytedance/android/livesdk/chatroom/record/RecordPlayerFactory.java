package com.bytedance.android.livesdk.chatroom.record;

import android.content.Context;

import com.ss.ttm.player.MediaPlayer;

/** Makes the player that plays a room's record back (the video engine's player). */
public final class RecordPlayerFactory {
    private RecordPlayerFactory() {
    }

    public static MediaPlayer create(Context context) {
        return new MediaPlayer();
    }
}
