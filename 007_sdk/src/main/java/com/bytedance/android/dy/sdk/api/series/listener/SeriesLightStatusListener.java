package com.bytedance.android.dy.sdk.api.series.listener;

/**
 * Status listener of the light series player, held by SeriesLightManagerConfig.
 */
public interface SeriesLightStatusListener {
}
