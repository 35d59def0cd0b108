/*
 * Supplies an enable flag and three integer intervals, one each for free, ad-unlocked and charged
 * series.
 */
package com.bytedance.android.dy.sdk.api.series.ad;

public interface SeriesDrawAdConfig {
  boolean getEnable();
  int getFreeSeriesInterval();
  int getAdEncourageSeriesInterval();
  int getChargeSeriesInterval();

}
