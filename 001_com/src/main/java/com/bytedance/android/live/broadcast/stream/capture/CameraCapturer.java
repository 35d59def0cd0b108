package com.bytedance.android.live.broadcast.stream.capture;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.bytedance.android.live.broadcast.api.stream.AudioConfig;
import com.bytedance.android.live.broadcast.stream.capture.config.CaptureBase;

/**
 * The camera that feeds the start-live preview and the broadcast's picture: it shows in the given
 * view and hands its frames to its session (setSession), else to the stream. The camera device and
 * the engine behind it are stand-ins (no camera runs here): capture starts once the screen is up
 * (posted to the main thread), hands a first frame on and tells its status listener (status 1); a
 * restart (another orientation) starts it again; a released capturer starts no more and tells an
 * error.
 */
public class CameraCapturer extends CaptureController {
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_CAPTURING = 1;
    public static final int STATUS_RELEASED = 2;
    /** The error a start after release reports. */
    public static final int ERROR_RELEASED = -1;

    private final View surfaceView;
    private final AudioConfig stream;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable open = this::open;
    private CaptureBase config;
    private CaptureCallbacks.StatusListener statusListener;
    private int status = STATUS_IDLE;
    private int errorCode;

    public CameraCapturer(View surfaceView, AudioConfig stream) {
        this.surfaceView = surfaceView;
        this.stream = stream;
        stream.onAttach();
        stream.start();
        handler.post(open);
    }

    private void open() {
        if (status == STATUS_IDLE) {
            startCapture(surfaceView.getWidth(), surfaceView.getHeight(), 0, "camera");
        }
    }

    @Override
    public void setConfig(CaptureBase config) {
        this.config = config;
        if (config != null) {
            config.context = surfaceView.getContext();
        }
    }

    @Override
    public void setStatusListener(CaptureCallbacks.StatusListener listener) {
        this.statusListener = listener;
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public int getStatus() {
        return status;
    }

    /** Starts the camera at the given size; 0 once capturing, the error code otherwise. */
    @Override
    public int startCapture(int width, int height, int rotation, String camera) {
        if (status == STATUS_RELEASED) {
            errorCode = ERROR_RELEASED;
            if (statusListener != null) {
                statusListener.onError(errorCode, 0, camera + " released");
            }
            return errorCode;
        }
        status = STATUS_CAPTURING;
        errorCode = 0;
        CaptureSession target = session;
        if (target != null) {
            target.updateFrame(null, width, height, 0, rotation, SystemClock.elapsedRealtime());
        } else {
            stream.updateFrame(null, width, height, 0, rotation, SystemClock.elapsedRealtime());
        }
        if (statusListener != null) {
            statusListener.onStatus(STATUS_CAPTURING, 0, camera + " started");
        }
        return 0;
    }

    @Override
    public void restart() {
        if (status != STATUS_RELEASED) {
            status = STATUS_IDLE;
            open();
        }
    }

    @Override
    public void resume() {
        open();
    }

    @Override
    public void release() {
        handler.removeCallbacks(open);
        if (status != STATUS_RELEASED) {
            status = STATUS_RELEASED;
            stream.onDetach();
        }
    }
}
