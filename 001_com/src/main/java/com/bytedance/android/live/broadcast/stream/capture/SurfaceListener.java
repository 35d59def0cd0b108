/*
 * Receives a Surface once it is ready; SurfaceDispatcher delivers it and AudioWidget stores it.
 */
package com.bytedance.android.live.broadcast.stream.capture;

import android.view.Surface;

/**
 * 视频捕获中的Surface回调.
 */
public interface SurfaceListener {
    void onSurfaceReady(Surface surface);
}
