/*
 * A capture configuration that adds a beauty resource path to CaptureBase's processor and context.
 */
package com.bytedance.android.live.broadcast.stream.capture.config;

import com.meituan.robust.ChangeQuickRedirect;

public final class BeautyCapture extends CaptureBase {
    public static ChangeQuickRedirect changeRedirect;
    public String beautyPath;

}
