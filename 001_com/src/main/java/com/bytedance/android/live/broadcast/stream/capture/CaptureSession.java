package com.bytedance.android.live.broadcast.stream.capture;

import javax.microedition.khronos.egl.EGLContext;

/**
 * The session that a capturer hands its frames to (CaptureController.setSession): each frame as a
 * texture of the given GL format (setOutputFormat) with its size, rotation and time.
 */
public interface CaptureSession {
    void updateFrame(EGLContext context, int width, int height, int textureId, int rotation, long timestamp);

    void setOutputFormat(int target);
}
