// Stands in for the room player of the live video engine, which is not rebuilt: it decodes and draws
// nothing. PullStreamServiceImpl.createRoomPlayer hands it out for the streaming-app broadcast.
package com.bytedance.android.live.livepullstream;

import android.text.TextUtils;

import com.bytedance.android.live.room.LivePlayControllerExt;
import com.bytedance.android.livesdkapi.view.TextureViewWrapper;
import com.bytedance.android.player.IRoomPlayer;

/**
 * A room's stream "played" into a texture view: starting tells the callback that the player is
 * prepared (a room without stream data, an error), and the player keeps whether it plays.
 */
final class RoomPlayer implements IRoomPlayer, LivePlayControllerExt {
    private final String streamData;
    private final TextureViewWrapper renderView;
    private final PlayerCallback callback;
    boolean seiOpen;
    boolean playing;

    RoomPlayer(String streamData, TextureViewWrapper renderView, PlayerCallback callback) {
        this.streamData = streamData;
        this.renderView = renderView;
        this.callback = callback;
    }

    @Override
    public LivePlayControllerExt getLivePlayControllerExt() {
        return this;
    }

    @Override
    public void setSeiOpen(boolean open) {
        seiOpen = open;
    }

    @Override
    public void startWithNewLivePlayer() {
        if (TextUtils.isEmpty(streamData)) {
            callback.onPlayError(-1, "the room has no stream data");
            return;
        }
        playing = true;
        callback.onPrepared();
    }

    @Override
    public void stop(boolean release) {
        playing = false;
    }

    @Override
    public void resume() {
        if (!TextUtils.isEmpty(streamData)) {
            playing = true;
        }
    }
}
