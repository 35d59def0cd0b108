package com.bytedance.android.live.broadcast.stream.capture;

/**
 * The camera device's session that a capturer draws from (CaptureController.setSession). The
 * camera device is the engine's, a stand-in here, so the session carries nothing of its own.
 */
public interface CaptureSession {
}
