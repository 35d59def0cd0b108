/*
 * Runnable that resizes and moves the fragment's video container to the width, height and top
 * margin reported by the video talk room widget. It then hides the other widgets, refreshes the
 * video layout and notifies the optional layout callback. Once the fragment's destroyed flag is
 * set, a run does nothing and leaves the views alone.
 */
package com.bytedance.android.live.broadcast;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.bytedance.android.live.core.ui.BaseFragment;
import com.bytedance.android.live.liveinteract.api.IInteractService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LayoutAdjustRunnable implements Runnable {
    public static ChangeQuickRedirect redirect;
    private final LiveBroadcastFragment fragment;

    LayoutAdjustRunnable(LiveBroadcastFragment liveBroadcastFragment) {
        this.fragment = liveBroadcastFragment;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 349).isSupported) {
            return;
        }
        LiveBroadcastFragment fragment = this.fragment;
        // destroyed is read only after the patch check and at run time, so a run queued before
        // teardown still stops here.
        if (!PatchProxy.proxy(new Object[0], fragment, LiveBroadcastFragment.patchRedirect, false, 428).isSupported
                && !fragment.destroyed) {
            // The cast requires the container's parent to be a FrameLayout. The params object is
            // changed in place and applied again below.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fragment.videoContainer.getLayoutParams();
            // Each of the three size reads fetches the widget through ServiceManager afresh.
            layoutParams.width = ServiceManager.getService(IInteractService.class).VideoTalkRoomWidget().getWidth();
            layoutParams.height = ServiceManager.getService(IInteractService.class).VideoTalkRoomWidget().getHeight();
            // The margin is computed from the root view's current height, which Android reports as
            // 0 before that view has been laid out.
            layoutParams.topMargin = ServiceManager.getService(IInteractService.class).VideoTalkRoomWidget()
                    .getTopMargin(fragment.getView().getHeight());
            // Gravity.LEFT
            layoutParams.gravity = Gravity.LEFT;
            // With the full-display setting on, the left margin is cleared; otherwise the
            // container keeps whatever left margin it had.
            if (LiveConfigSettingKeys.LIVE_ENABLE_ADJUST_FULL_DISPLAY.getValue().booleanValue()) {
                layoutParams.leftMargin = 0;
            }
            // 8 is the value of View.GONE. The widgets are hidden before the new params are
            // applied.
            fragment.setWidgetsVisibility(8);
            // Applying the params again makes the container request a new layout with the changed
            // values.
            fragment.videoContainer.setLayoutParams(layoutParams);
            fragment.refreshVideoLayout();
            // The callback is optional and receives true after the adjustment.
            if (fragment.layoutCallback != null) {
                fragment.layoutCallback.onLayoutAdjusted(true);
            }
        }
    }
}
