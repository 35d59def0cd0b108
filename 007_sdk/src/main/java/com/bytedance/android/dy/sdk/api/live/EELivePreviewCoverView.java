package com.bytedance.android.dy.sdk.api.live;

import android.view.View;

/**
 * A live preview shown in the video feed: it plays a stream until released.
 */
public interface EELivePreviewCoverView {
    View getView();

    void play(String streamUrl);

    void release();
}
