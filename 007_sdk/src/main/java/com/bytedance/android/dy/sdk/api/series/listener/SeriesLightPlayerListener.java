/*
 * Receives playback events from a light series player; each callback gets the series and resource
 * ids and an extra map. Unlike the feed listener, it also reports failures and progress but has no
 * selection callback.
 */
package com.bytedance.android.dy.sdk.api.series.listener;

import java.util.Map;

public interface SeriesLightPlayerListener {

    void onPlayerStart(Long seriesId, Long resourceId, Map<String, Object> extra);

    void onPlayerStop(Long seriesId, Long resourceId, Map<String, Object> extra);

    void onPlayerResume(Long seriesId, Long resourceId, Map<String, Object> extra);

    void onPlayerPause(Long seriesId, Long resourceId, Map<String, Object> extra);

    void onPlayerComplete(Long seriesId, Long resourceId, Map<String, Object> extra);

    void onPlayerRestart(Long seriesId, Long resourceId, Map<String, Object> extra);

    void onPlayerFailed(Long seriesId, Long resourceId, Map<String, Object> extra);

    void onPlayerProgress(Long seriesId, Long resourceId, int progress, Map<String, Object> extra);

}
