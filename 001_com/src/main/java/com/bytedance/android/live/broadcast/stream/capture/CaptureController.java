/*
 * Abstract base for a capture backend. Subclasses supply configuration, status reporting and the
 * capture lifecycle through startCapture, restart, resume and release. This class keeps the
 * CaptureSession and a list of face-detection listeners, and changes both under the object's own
 * lock. Before doing anything else, addFaceListener and removeFaceListener ask PatchProxy whether
 * the changeRedirect hook takes the call, and they return at once if it does.
 */
package com.bytedance.android.live.broadcast.stream.capture;

import com.bytedance.android.live.broadcast.stream.capture.config.CaptureBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.avframework.effect.IVideoEffectProcessor;

import java.util.ArrayList;
import java.util.List;

public abstract class CaptureController {
    public static ChangeQuickRedirect changeRedirect;
    protected CaptureSession session;
    /**
     * Stays null until the first add; it is written only inside synchronized(this) blocks.
     */
    protected List<IVideoEffectProcessor.FaceDetectListener> faceListeners;
    public CaptureObserver sink;

    public abstract void setConfig(CaptureBase config);

    public abstract void setStatusListener(CaptureCallbacks.StatusListener listener);

    /**
     * Holds the same lock as the listener methods, so a session swap is ordered with listener
     * changes.
     */
    public final void setSession(CaptureSession session) {
        synchronized (this) {
            this.session = session;
        }
    }

    public abstract int getErrorCode();

    public final void addFaceListener(IVideoEffectProcessor.FaceDetectListener listener) {
        synchronized (this) {
            if (PatchProxy.proxy(new Object[]{listener}, this, changeRedirect, false, 3932).isSupported) {
                return;
            }
            if (faceListeners == null) {
                faceListeners = new ArrayList<>();
            }
            // Duplicates are not checked, so a listener added twice is held twice.
            faceListeners.add(listener);
        }
    }

    public final void removeFaceListener(IVideoEffectProcessor.FaceDetectListener listener) {
        synchronized (this) {
            if (PatchProxy.proxy(new Object[]{listener}, this, changeRedirect, false, 3931).isSupported) {
                return;
            }
            if (faceListeners == null) {
                return;
            }
            // The loop walks backwards so that removing index i doesn't shift the entries still to
            // be visited. Every entry identical (==) to the listener is removed, so one added
            // twice goes in a single call.
            for (int i = faceListeners.size() - 1; i >= 0; i--) {
                if (faceListeners.get(i) == listener) {
                    faceListeners.remove(i);
                }
            }
        }
    }

    public abstract int getStatus();

    public abstract int startCapture(int first, int second, int third, String text);

    public abstract void restart();

    public abstract void resume();

    public abstract void release();
}
