package com.bytedance.android.live.broadcast.api;

import com.bytedance.android.livesdkapi.depend.model.interaction.BattleSettingInRoom;
import com.bytedance.android.livesdkapi.depend.model.interaction.BurstInfo;

import android.content.Context;

import com.bytedance.android.live.broadcast.api.model.ForenoticeInfo;
import com.bytedance.android.live.broadcast.api.stream.AudioConfig;
import com.bytedance.android.live.broadcast.model.ScheduleData;
import com.bytedance.android.live.effect.api.EffectStore;
import com.bytedance.android.live.effect.api.LiveEffectManager;

import com.bytedance.android.live.network.response.ApiResponse2;

import io.reactivex.Observable;

/**
 * The broadcast (anchor side) service that other parts look up through ServiceManager: it sets up
 * the streaming side before a guest or the anchor goes live, loads the short-video resources that
 * link-up needs, and answers what the anchor is doing now (KTV, draw-and-guess, an interactive
 * game), so that other features that clash with those can refuse to start.
 */
public interface IBroadcastService {
    /** Sets up the broadcast side; called before a stream is created. */
    void init();

    /** The room's live stream for a viewer's clip recorder (its recorder records the clip). */
    AudioConfig getRecordLiveStream(Context context);

    /** Loads the short-video resources that a link-up needs; emits a status code when done. */
    Observable<Integer> loadShortVideoRes();

    /** Files the room under the hashtag the anchor picked (its id and name); answers the hashtag as the server took it. */
    Observable<Object> updateBroadcastRoomHashTag(long roomId, long hashTagId, String hashTagName);

    /** True while the anchor runs KTV. */
    boolean isInKtv();

    /** True while the anchor runs a draw-and-guess game. */
    boolean isInDrawGuessGame();

    /** True while an interactive game is being played in the room. */
    boolean isPlayingGame();

    void setPlayingGame(boolean playing);

    /** The audience count shown in the game's message view. */
    void updateGameMsgViewUserCount(int count);

    /** Saves the anchor's forenotice; the answer holds the words the room shows of its time. */
    Observable<ApiResponse2<ScheduleData>> updateForenoticeInfo(ForenoticeInfo info);

    /** The anchor's message filter, which the filtered-message panel asks what to keep out. */
    default com.bytedance.android.live.broadcast.filter.message.MessageFilterManager getMsgFilter() {
        return com.bytedance.android.live.broadcast.filter.message.MessageFilterManager.getInstance();
    }

    /**
     * Loads the anchor's filter entry into the container of the panel's widget manager and hands
     * it back; none by default.
     */
    default com.bytedance.android.live.core.widget.ScrollableWidget loadBroadcastFilterEntryWidget(
            com.bytedance.ies.sdk.widgets.WidgetManager manager, int containerId) {
        return null;
    }

    /** Who hears that a broadcast starts or stops (the camera preview, to let its camera go). */
    BurstInfo startLiveManager();

    /** The anchor's float window, shown over other apps while the broadcast goes on outside the app. */
    default com.bytedance.android.live.broadcast.floatview.BroadcastFloatWindowManager broadcastFloatWindowManager() {
        return com.bytedance.android.live.broadcast.floatview.BroadcastFloatWindowManager.getInstance();
    }

    /** The start-live screen that the camera preview shows once its camera runs. */
    BattleSettingInRoom createStartLiveFragment();

    /** The effects applied to the broadcast, by panel (a game sticker among them). */
    default EffectStore composerManager() {
        return LiveEffectManager.getEffectStore();
    }
}
