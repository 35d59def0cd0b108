package com.bytedance.android.live.broadcast.stream.capture;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.bytedance.android.live.broadcast.api.view.RenderView;
import com.bytedance.android.live.broadcast.stream.capture.config.CaptureBase;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * A capturer that takes its picture from a surface instead of a camera (an audio room draws the
 * anchor's avatar on it): it makes the surface at once and hands it to its listener on the main
 * thread (SurfaceDispatcher), after the owner has set the listener; each picture drawn on it goes to
 * the session as a texture of the output format. Released, it lets the surface go and tells the
 * render view to stop.
 */
public class SurfaceCapture extends CaptureController {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Told of the surface to draw on. */
    public interface SurfaceListener extends com.bytedance.android.live.broadcast.stream.capture.SurfaceListener {
    }

    public SurfaceListener surfaceListener;
    /** GL_TEXTURE_EXTERNAL_OES (36197) or GL_TEXTURE_2D (3553). */
    public int outputFormat = 36197;
    private final RenderView renderView;
    private final SurfaceTexture texture = new SurfaceTexture(0);
    private final Surface surface = new Surface(texture);
    private CaptureCallbacks.StatusListener statusListener;
    private int status;
    private int width;
    private int height;

    public SurfaceCapture(RenderView renderView) {
        this.renderView = renderView;
        texture.setOnFrameAvailableListener(t -> {
            CaptureSession target = session;
            if (target != null) {
                target.setOutputFormat(outputFormat);
                target.updateFrame(null, width, height, 0, 0, SystemClock.elapsedRealtime());
            }
        });
        startCapture(0, 0, 0, "surface");
    }

    /** The session the pictures go to. */
    public void setCallback(CaptureSession session) {
        setSession(session);
    }

    @Override
    public void setConfig(CaptureBase config) {
    }

    @Override
    public void setStatusListener(CaptureCallbacks.StatusListener listener) {
        this.statusListener = listener;
    }

    @Override
    public int getErrorCode() {
        return 0;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public int startCapture(int width, int height, int rotation, String name) {
        this.width = width;
        this.height = height;
        if (status == 0) {
            status = 1;
            new Handler(Looper.getMainLooper()).post(new SurfaceDispatcher(this, surface));
            if (statusListener != null) {
                statusListener.onStatus(1, 0, name + " started");
            }
        }
        return 0;
    }

    @Override
    public void restart() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void release() {
        if (status != 2) {
            status = 2;
            surface.release();
            texture.release();
            renderView.stopRender();
        }
    }
}
