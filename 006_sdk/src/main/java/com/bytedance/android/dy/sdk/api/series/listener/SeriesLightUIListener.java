/*
 * Callbacks for showing and dismissing loading and pause overlays.
 */
package com.bytedance.android.dy.sdk.api.series.listener;

public interface SeriesLightUIListener {
    void onLoadingShow();

    void onLoadingDismiss();

    void onPauseShow();

    void onPauseDismiss();
}
