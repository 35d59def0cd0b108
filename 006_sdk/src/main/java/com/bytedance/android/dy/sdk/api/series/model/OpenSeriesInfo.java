/*
 * Album metadata with episode counts and unlock limits; every Long field starts at zero except
 * chargeSeq.
 */
package com.bytedance.android.dy.sdk.api.series.model;

import java.util.ArrayList;

public class OpenSeriesInfo {
    public Long albumId = 0l;
    public String title = "";
    public int seqsCount = 0;

    public int latestSeqsCount = 0;
    //可以免费观看的上限
    public Long lockIndex = 0l;
    //单次广告解锁剧集数
    public Long adUnlockNum = 0l;
    //已解锁到第几集
    public Long wathchedIndex = 0l;
    public Long chargeSeq = 3l;
    public Boolean isChargeSeries = false;
    //是否是移动端多终端限制的剧集
    public Boolean isMultiDeviceLimit = false;

    public ArrayList<SeriesPhotoInfo> coverInfoList = null;

    /**
     * Raises the free-watch limit by one ad unlock, so lockIndex 5 with adUnlockNum 2 becomes 7; a
     * null field fails on unboxing.
     */
    public void adUnlockTrigger() {
        lockIndex += adUnlockNum;
    }
}
