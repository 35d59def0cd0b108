/*
 * Entry point for light series playback. It creates a layout view from a view config and
 * initializes a manager that holds player and status listeners. It also fetches the detail of one
 * series over an episode range, delivering the result through a callback.
 */
package com.bytedance.android.dy.sdk.api.series.light;

import com.bytedance.android.dy.sdk.api.base.CommonErrorInfo;
import com.bytedance.android.dy.sdk.api.base.VideoCommonCallback;
import com.bytedance.android.dy.sdk.api.series.model.OpenSeriesDetail;
import com.bytedance.android.dy.sdk.api.series.model.SeriesLightManagerConfig;
import com.bytedance.android.dy.sdk.api.series.model.SeriesLightViewConfig;

public interface ISeriesLight {

    ISeriesLightLayout createSeriesLightView(SeriesLightViewConfig config);

    ISeriesLightManager initSeriesLight(SeriesLightManagerConfig config);

    /**
     * Older form that also takes a page size and reports errors as plain strings; the overload
     * below drops pageSize and reports CommonErrorInfo.
     */
    @Deprecated
    void getSeriesDetail(
            Long seriesId,
            int startIndex,
            int endIndex,
            int pageSize,
            String from,
            VideoCommonCallback<OpenSeriesDetail, String> callback);

    void getSeriesDetail(
            Long seriesId,
            int startIndex,
            int endIndex,
            String from,
            VideoCommonCallback<OpenSeriesDetail, CommonErrorInfo> callback);

}
