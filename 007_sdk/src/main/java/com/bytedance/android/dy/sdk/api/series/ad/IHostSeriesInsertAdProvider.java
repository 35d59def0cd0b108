package com.bytedance.android.dy.sdk.api.series.ad;

/**
 * Hands the plugin the host's ad slots for series playback.
 */
public interface IHostSeriesInsertAdProvider {
    IHostSeriesInsertAd provideInsertAd();
}
