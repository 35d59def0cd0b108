/*
 * Places a SurfaceView in the fragment's link container for cross-room mode. The method empties
 * the container and sizes the view to the cross-room widget. It then offsets the view down by the
 * widget top margin plus the status bar height, and right by one widget width, before adding it.
 * Nothing happens once the fragment is destroyed.
 */
package com.bytedance.android.live.broadcast;

import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.bytedance.android.live.core.utils.DeviceUtils;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.liveinteract.api.IInteractService;
import com.bytedance.android.live.service.ServiceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SurfaceAttachRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final LiveBroadcastFragment fragment;
    private final SurfaceView surfaceView;

    SurfaceAttachRunnable(LiveBroadcastFragment fragment, SurfaceView surfaceView) {
        this.fragment = fragment;
        this.surfaceView = surfaceView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 336).isSupported) {
            return;
        }
        LiveBroadcastFragment fragment = this.fragment;
        SurfaceView surfaceView = this.surfaceView;
        if (PatchProxy.proxy(new Object[]{surfaceView}, fragment, LiveBroadcastFragment.patchRedirect, false, 476).isSupported || fragment.destroyed) {
            return;
        }
        // Removing the existing children first makes this surface the container's only child after
        // addView. It also detaches the surface if it was already in this container, since adding
        // a view that still has a parent would throw.
        fragment.linkSurfaceContainer.removeAllViews();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ServiceManager.getService(IInteractService.class).linkCrossRoomWidget().getWidth(),
                ServiceManager.getService(IInteractService.class).linkCrossRoomWidget().getHeight());
        // Both branches compute the same value; for example, a widget top margin of 100 and a
        // status bar of 24 give 124.
        if (DeviceUtils.hasNotch(fragment.getActivity())) {
            params.topMargin = ServiceManager.getService(IInteractService.class).linkCrossRoomWidget().getTopMargin()
                    + ResourceUtils.getStatusBarHeight();
        } else {
            params.topMargin = ServiceManager.getService(IInteractService.class).linkCrossRoomWidget().getTopMargin();
            params.topMargin += ResourceUtils.getStatusBarHeight();
        }
        // Placed right of the local preview, which occupies one widget width
        params.leftMargin = ServiceManager.getService(IInteractService.class).linkCrossRoomWidget().getWidth();
        surfaceView.setLayoutParams(params);
        fragment.linkSurfaceContainer.addView(surfaceView);
    }
}
