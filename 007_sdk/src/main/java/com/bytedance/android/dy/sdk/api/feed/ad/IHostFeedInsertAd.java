/*
 * Declares an ad slot for the feed: it creates its view from a Context, binds a JSONObject of
 * display data to that view and unbinds it, reacts to being selected or unselected, and reports
 * its events to a registered AdListener.
 */
package com.bytedance.android.dy.sdk.api.feed.ad;

import android.content.Context;
import android.view.View;

import org.json.JSONObject;

public interface IHostFeedInsertAd {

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

  /**
   * Registers the receiver of this slot's events; each callback is given the ad view and a
   * JSONObject of ad info.
   */
  void setAdEventListener(AdListener adEventListener);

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
