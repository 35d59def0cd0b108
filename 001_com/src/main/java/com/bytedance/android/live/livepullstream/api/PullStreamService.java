package com.bytedance.android.live.livepullstream.api;

/** The live SDK's pull-stream side: the rooms' players. */
public interface PullStreamService {
    LivePlayControllerManager getLivePlayControllerManager();

    /** A player of a room's stream (its stream data, default quality, type and super resolution) into renderView. */
    com.bytedance.android.player.IRoomPlayer createRoomPlayer(String streamData, String defaultQualitySdkKey,
            com.bytedance.android.livesdkapi.depend.model.live.LiveMode streamType,
            com.bytedance.android.livesdkapi.depend.model.live.StreamUrlExtra.SrConfig srConfig,
            com.bytedance.android.livesdkapi.view.TextureViewWrapper renderView,
            com.bytedance.android.player.IRoomPlayer.PlayerCallback callback, android.content.Context context);
}
