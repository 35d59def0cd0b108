/*
 * Entry points for the light series player: build a manager from a player-listener config, create
 * layout views from a UI config, and fetch album episode detail through a callback.
 */
package com.bytedance.android.dy.sdk.api.series.light;

import com.bytedance.android.dy.sdk.api.base.VideoCommonCallback;
import com.bytedance.android.dy.sdk.api.series.model.OpenSeriesDetail;
import com.bytedance.android.dy.sdk.api.series.model.SeriesLightManagerConfig;
import com.bytedance.android.dy.sdk.api.series.model.SeriesLightViewConfig;

/**
 * Detail results come back through the callback, typed as OpenSeriesDetail on success with a
 * String on the other branch.
 */
public interface ISeriesLight {

    //初始化player,传参输入player的listener
    ISeriesLightManager initSeriesLight(SeriesLightManagerConfig config);

    //布局mananger所管理的view
    ISeriesLightLayout createSeriesLightView(SeriesLightViewConfig config);

    //拉取数据
    void getSeriesDetail(Long albumId,
                         int albumType,
                         int chargeType,
                         int seqsCount,
                         String extra,
                         VideoCommonCallback<OpenSeriesDetail, String> callback);

}
