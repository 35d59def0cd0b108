/*
 * A Runnable that carries one Surface to a SurfaceCapture and hands it to that target's
 * surfaceListener when run. The listener is read when run() executes, not at construction, so a
 * listener set after the task is posted still receives the Surface. If the listener is null at
 * that point, the Surface is dropped. Either PatchProxy hook can take the call first and skip
 * delivery.
 */
package com.bytedance.android.live.broadcast.stream.capture;

import android.view.Surface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Surface 分配器,收到Surface之后直接把Surface给了目标.
 */
public final class SurfaceDispatcher implements Runnable {
    public static ChangeQuickRedirect changeRedirect;
    private final SurfaceCapture target;
    private final Surface surface;

    SurfaceDispatcher(SurfaceCapture surfaceCapture, Surface surface) {
        this.target = surfaceCapture;
        this.surface = surface;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 3970).isSupported) {
            return;
        }
        SurfaceCapture target = this.target;
        Surface surface = this.surface;
        // The second check uses SurfaceCapture's redirect with the Surface as its argument;
        // delivery happens only when that hook declines.
        if (!PatchProxy.proxy(new Object[]{surface}, target, SurfaceCapture.changeRedirect, false, 3987).isSupported
                && target.surfaceListener != null) {
            target.surfaceListener.onSurfaceReady(surface);
        }
    }
}
