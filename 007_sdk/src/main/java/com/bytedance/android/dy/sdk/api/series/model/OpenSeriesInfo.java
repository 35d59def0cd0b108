/*
 * Per-series metadata in which every field except coverInfoList has a non-null default; ad unlocks
 * move lockIndex forward.
 */
package com.bytedance.android.dy.sdk.api.series.model;

import java.util.ArrayList;

public class OpenSeriesInfo {

  public Long albumId = 0L;
  public String title = "";

  public int seqsCount = 0;
  public int latestSeqsCount = 0;

  public Long lockIndex = 0L;
  public Long adUnlockNum = 0L;
  public Long adUnlockMax = 0L;
  public Long wathchedIndex = 0L;
  public Long chargeSeq = 3L;

  public Boolean isChargeSeries = false;
  public Boolean isMultiDeviceLimit = false;

  public ArrayList<SeriesPhotoInfo> coverInfoList = null;

  // 按广告解锁集数推进 lockIndex
  public void adUnlockTrigger() {
    // This is boxed Long addition: for example, lockIndex 5 and adUnlockNum 3 give 8, and either
    // field being null throws NullPointerException.
    lockIndex = lockIndex + adUnlockNum;
  }

}
