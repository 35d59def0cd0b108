package com.bytedance.android.live.broadcast.widget;

import com.bytedance.android.live.broadcast.R;
import com.bytedance.android.live.broadcast.stream.capture.CaptureCallbacks;
import com.bytedance.android.live.core.log.LiveLogger;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.core.utils.ToastUtils;

import io.reactivex.functions.Consumer;

/**
 * A link view's camera failed (LinkVideoView's status listener, on the main thread): the anchor is
 * told that the camera could not start.
 */
final class CaptureErrorHandler implements Consumer<Integer> {
    /** Made by the link view's status listener, which it serves. */
    CaptureErrorHandler(CaptureCallbacks.StatusListener listener) {
    }

    @Override
    public void accept(Integer type) {
        LiveLogger.i("LinkVideoView", "capture error of type " + type);
        ToastUtils.showToast(ResourceUtils.getAppContext(), ResourceUtils.getString(R.string.ttlive_link_camera_error));
    }
}
