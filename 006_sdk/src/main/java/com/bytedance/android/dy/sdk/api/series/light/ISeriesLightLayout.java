/*
 * A view the caller displays: bind it to an album episode, then drive selection and playback.
 */
package com.bytedance.android.dy.sdk.api.series.light;

import android.view.View;

/**
 * 需要外部来展示
 */
public interface ISeriesLightLayout {

    void bind(long albumId, long episodeId, int episodeIndex);

    void unBind();

    View getView();

    void selected();

    void unSelected();

    void pauseOrPlay();
}
