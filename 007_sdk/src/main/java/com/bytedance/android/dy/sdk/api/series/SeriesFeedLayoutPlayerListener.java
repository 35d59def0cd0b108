/*
 * Receives a series feed's selection and playback events: start, stop, resume, pause, complete and
 * restart. Every callback gets the series id and resource id as boxed Longs, plus a map of extra
 * values.
 */
package com.bytedance.android.dy.sdk.api.series;

import java.util.Map;

public interface SeriesFeedLayoutPlayerListener {
  void onSeriesSelected(Long seriesId, Long resourceId, Map<String, Object> extra);

  void onPlayerStart(Long seriesId, Long resourceId, Map<String, Object> extra);

  void onPlayerStop(Long seriesId, Long resourceId, Map<String, Object> extra);

  void onPlayerResume(Long seriesId, Long resourceId, Map<String, Object> extra);

  void onPlayerPause(Long seriesId, Long resourceId, Map<String, Object> extra);

  void onPlayerComplete(Long seriesId, Long resourceId, Map<String, Object> extra);

  void onPlayerRestart(Long seriesId, Long resourceId, Map<String, Object> extra);
}
