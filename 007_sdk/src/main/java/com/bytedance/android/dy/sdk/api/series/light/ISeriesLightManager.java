/*
 * Controls unlocking, CPM reporting, seeking and visibility for a light series, on top of the
 * shared lifecycle callbacks.
 */
package com.bytedance.android.dy.sdk.api.series.light;

import com.bytedance.android.dy.sdk.api.feed.api.ILifeCycleInterface;
import com.bytedance.android.dy.sdk.api.series.model.SeriesUnlockResult;

public interface ISeriesLightManager extends ILifeCycleInterface {

    /**
     * Deprecated variant that returns only a boolean; the overload below adds aboveAdUnlockNum and
     * returns a SeriesUnlockResult with unlocked sequences and error fields.
     */
    @Deprecated
    boolean unlockSeries(long seriesId, int adUnlockSeqNum, int lockSeq, int originUnlockNum);

    SeriesUnlockResult unlockSeries(long seriesId, int adUnlockSeqNum, int lockSeq, int aboveAdUnlockNum, int originUnlockNum);

    SeriesUnlockResult unlockAllEpisodes(long seriesId, boolean isAd);

    boolean reportCpmForDraw(long seriesId, long resourceId, int progress, int duration, int cpmType);

    void seekTo(int progress);

    void deliverHiddenChanged(boolean hidden);
}
