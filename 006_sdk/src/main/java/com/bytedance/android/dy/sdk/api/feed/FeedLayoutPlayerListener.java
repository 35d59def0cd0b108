/*
 * Declares six player lifecycle callbacks, each receiving a player id string and a map of result
 * values typed as Object, so implementations must cast the values they read.
 */
package com.bytedance.android.dy.sdk.api.feed;

import androidx.annotation.Keep;

import java.util.Map;

/**
 * 播放器状态回调
 */
@Keep
public interface FeedLayoutPlayerListener {
    void onPlayerStart(String playerId, Map<String, Object> result);

    void onPlayerStop(String playerId, Map<String, Object> result);

    void onPlayerResume(String playerId, Map<String, Object> result);

    void onPlayerPause(String playerId, Map<String, Object> result);

    void onPlayerComplete(String playerId, Map<String, Object> result);

    void onPlayerRestart(String playerId, Map<String, Object> result);
}
