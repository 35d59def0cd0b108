package com.bytedance.android.live.broadcast.stream.capture.config;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Adds no fields beyond those of CaptureBase.
 */
public final class ReshapeCapture extends CaptureBase {
    public static ChangeQuickRedirect changeRedirect;

}
