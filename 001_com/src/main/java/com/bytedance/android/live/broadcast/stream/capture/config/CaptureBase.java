/*
 * Holds the processor and the Android Context shared by the capture configurations that extend
 * this class.
 */
package com.bytedance.android.live.broadcast.stream.capture.config;

import android.content.Context;

public class CaptureBase {
    public BeautyProcessor processor;
    public Context context;
}
