/*
 * Declares per-series settings a player asks for: which episode is locked, how many episodes an ad
 * unlocks, and whether the pay dialog shows on its own. It also provides hooks that show an ad and
 * supply the pay dialog view.
 */
package com.bytedance.android.dy.sdk.api.series;

import android.app.Activity;
import android.util.Pair;
import android.view.View;

import org.json.JSONObject;

public interface AoSeriesPlayConfig {

  int getDefaultLockIndex(Long seriesId, int currIndex);

  Pair<Integer, Integer> getLockIndexAndUnLockNum(Long seriesId);

  int getAdUnLockNum(Long seriesId, int unLockType, int curMaxUnLockCount, int videoDuration, int unLockNum);

  boolean isAutoShowSeriesPayDialog();

  void showAd(Activity activity, AoSeriesAdListener listener);

  View getPayDialogView(JSONObject infoData, AoSeriesPayResultCallback callback);

  String getHostUid();
}
