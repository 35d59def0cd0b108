package com.bytedance.android.dy.sdk.api.series.model;

/**
 * One episode of a series in OpenSeriesDetail.
 */
public class OpenEpisodeInfo {
}
