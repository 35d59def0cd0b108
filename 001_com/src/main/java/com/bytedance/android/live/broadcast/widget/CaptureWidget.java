/*
 * A capture widget that holds the CaptureSession passed in and supplies its own layout. Creation
 * and teardown otherwise follow AbsCaptureWidget, and AudioWidget builds on this class.
 */
package com.bytedance.android.live.broadcast.widget;

import com.bytedance.android.live.broadcast.api.stream.AudioConfig;
import com.bytedance.android.live.broadcast.stream.capture.CaptureSession;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 图像捕获的Widget
 */
public class CaptureWidget extends AbsCaptureWidget {
    public static ChangeQuickRedirect changeRedirect2;
    CaptureSession capture;

    CaptureWidget(CaptureSession capture, AudioConfig captureConfig) {
        super(captureConfig);
        this.capture = capture;
    }

    @Override
    public int getLayoutId() {
        return 2131693745;
    }

    /**
     * 重写onCreate
     */
    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect2, false, 4339).isSupported) {
            return;
        }
        // The super call marks the widget as started, which later lets onDestroy run reset().
        super.onCreate();
    }

}
