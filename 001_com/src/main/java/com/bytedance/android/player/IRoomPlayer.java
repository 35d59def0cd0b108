package com.bytedance.android.player;

import com.bytedance.android.live.room.LivePlayControllerExt;

import org.json.JSONObject;

/**
 * A room's stream played into a view (PullStreamService.createRoomPlayer), which tells its callback
 * how the playing goes.
 */
public interface IRoomPlayer {
    /** The player as the rest of the SDK controls it. */
    LivePlayControllerExt getLivePlayControllerExt();

    /** Whether the stream's SEI data is read. */
    void setSeiOpen(boolean open);

    /** Starts playing the stream in a new player. */
    void startWithNewLivePlayer();

    /** Stops playing; {@code release} lets the player go too. */
    void stop(boolean release);

    interface PlayerCallback {
        void onPrepared();

        void onFirstFrame();

        void onBufferingStart();

        void onBufferingEnd();

        void onVideoSizeChanged(int width, int height);

        void onPlayerMessage(Object message);

        void onPlayError(int streamStatusCode, String message);

        void onCompletion();

        void onPlayerData(JSONObject data);

        void onException(Exception exception);
    }
}
