/*
 * Declares an ad slot placed among series episodes. It builds its view from a Context, binds and
 * unbinds JSON display data on that view, and follows selection changes. It forwards playback,
 * CPM, click and show events to whichever AdListener was set.
 */
package com.bytedance.android.dy.sdk.api.series.ad;

import android.content.Context;
import android.view.View;

import org.json.JSONObject;

public interface IHostSeriesInsertAd {
  /**
   * 创建广告视图
   */
  View createView(Context activity);

  /**
   * 绑定广告数据至广告视图
   */
  void onBind(View view, JSONObject uiDate);

  /**
   * 解除绑定
   */
  void onUnBind(View view);

  /**
   * 广告位被选中触发
   */
  void onSelected();

  /**
   * 广告位取消选中触发
   */
  void onUnSelected();

  void setAdEventListener(AdListener adEventListener);

  /**
   * Event callbacks for the series ad; each one gets the ad view and a JSONObject with the ad's
   * info.
   */
  interface AdListener {
    void onPlayStart(View view, JSONObject adInfo);

    void onPlayResume(View view, JSONObject adInfo);

    void onPlayPause(View view, JSONObject adInfo);

    void onPlayStop(View view, JSONObject adInfo);

    void onPlayComplete(View view, JSONObject adInfo);

    void onReportCPM(View view, JSONObject adInfo);

    void onAdClick(View view, JSONObject adInfo);

    void onAdShow(View view, JSONObject adInfo);
  }
}
