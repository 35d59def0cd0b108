/*
 * Single light series episode view: bind it to a series, resource and index, toggle selection, and
 * control play, pause and speed.
 */
package com.bytedance.android.dy.sdk.api.series.light;

import android.view.View;

public interface ISeriesLightLayout {

    View getView();

    void bind(long seriesId, long resourceId, int index);

    void unBind();

    void selected();

    void unSelected();

    void pauseOrPlay();

    void pause();

    void play();

    boolean isPlaying();

    void setSpeed(float speed);

}
