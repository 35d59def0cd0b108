/*
 * Controller with lifecycle callbacks that unlocks episodes, seeks by percent and receives
 * hidden-state changes from the host.
 */
package com.bytedance.android.dy.sdk.api.series.light;

import com.bytedance.android.dy.sdk.api.feed.api.ILifeCycleInterface;

public interface ISeriesLightManager extends ILifeCycleInterface {

    boolean unlockSeries(long albumId, int episodeIndex, int last, int unlockMode);

    void seekTo(int percent);

    void deliverHiddenChanged(boolean hidden);
}
