package com.bytedance.android.live.base.api;

import android.view.View;

/**
 * A live room preview made by the live plugin: it plays the stream set last once shown.
 */
public interface ILiveOuterPreviewCoverView {
    View getView();

    void stream(String streamUrl);

    void onShow();

    void release();
}
