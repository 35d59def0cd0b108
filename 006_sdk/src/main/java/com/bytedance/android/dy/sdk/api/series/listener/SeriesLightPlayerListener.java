/*
 * Callbacks for player state changes, each naming the album and episode and carrying an extra map.
 * An implementation reaches ISeriesLight.initSeriesLight through SeriesLightManagerConfig.
 */
package com.bytedance.android.dy.sdk.api.series.listener;

import java.util.Map;

public interface SeriesLightPlayerListener {
    void onPlayerStart(Long albumId, Long episodeId, Map<String, Object> extraMap);

    void onPlayerStop(Long albumId, Long episodeId, Map<String, Object> extraMap);

    void onPlayerResume(Long albumId, Long episodeId, Map<String, Object> extraMap);

    void onPlayerPause(Long albumId, Long episodeId, Map<String, Object> extraMap);

    void onPlayerComplete(Long albumId, Long episodeId, Map<String, Object> extraMap);

    void onPlayerRestart(Long albumId, Long episodeId, Map<String, Object> extraMap);
}
