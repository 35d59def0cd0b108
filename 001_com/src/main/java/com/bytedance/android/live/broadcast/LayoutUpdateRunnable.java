/*
 * Switches the broadcast screen into the cross-room link layout. The preview container is resized
 * and placed from the interact service's cross-room widget geometry, the fragment's widgets are
 * hidden, and the link layout and link mode are updated. A FALSE sticker-visibility command is
 * then put in the data center, and the background view becomes a flat colour with no image.
 * Nothing happens after the fragment is destroyed, or when the preview already matches the widget
 * size and rematch is enabled, so repeat runs during a rematch do no work.
 */
package com.bytedance.android.live.broadcast;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.android.live.core.utils.DeviceUtils;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.liveinteract.api.CrossRoomLayout;
import com.bytedance.android.live.liveinteract.api.IInteractService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LayoutUpdateRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final LiveBroadcastFragment fragment;

    LayoutUpdateRunnable(LiveBroadcastFragment fragment) {
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 334).isSupported) {
            return;
        }
        LiveBroadcastFragment fragment = this.fragment;
        // A destroyed fragment receives no layout changes.
        if (PatchProxy.proxy(new Object[0], fragment, LiveBroadcastFragment.patchRedirect, false, 530).isSupported || fragment.destroyed) {
            return;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fragment.previewContainer.getLayoutParams();
        CrossRoomLayout crossRoomLayout = ServiceManager.getService(IInteractService.class).linkCrossRoomWidget();
        // Skip when already laid out for cross-room mode and rematch is enabled
        if (layoutParams.width != crossRoomLayout.getWidth() || layoutParams.height != crossRoomLayout.getHeight()
                || !LiveSettingKeys.LIVE_PK_REMATCH_ENABLE.getValue()) {
            // Width and height are copied from the widget. For example, a 360x640 widget makes the
            // preview exactly 360x640, which is the size the check above compares on the next run.
            layoutParams.width = ServiceManager.getService(IInteractService.class).linkCrossRoomWidget().getWidth();
            layoutParams.height = ServiceManager.getService(IInteractService.class).linkCrossRoomWidget().getHeight();
            layoutParams.gravity = Gravity.LEFT;
            if (LiveConfigSettingKeys.LIVE_ENABLE_ADJUST_FULL_DISPLAY.getValue()) {
                // leftMargin is reset only under the full-display setting; otherwise the existing
                // margin stays.
                layoutParams.leftMargin = 0;
            }
            // Both branches give the same topMargin: widget top margin plus status bar height, for
            // example 100 + 24 = 124.
            if (DeviceUtils.hasNotch(fragment.getContext())) {
                layoutParams.topMargin = ServiceManager.getService(IInteractService.class).linkCrossRoomWidget().getTopMargin()
                        + ResourceUtils.getStatusBarHeight();
            } else {
                layoutParams.topMargin = ServiceManager.getService(IInteractService.class).linkCrossRoomWidget().getTopMargin();
                layoutParams.topMargin += ResourceUtils.getStatusBarHeight();
            }
            fragment.setWidgetsVisibility(8);
            fragment.previewContainer.setLayoutParams(layoutParams);
            fragment.updateLinkLayout();
            // linkModeHandler may be unset, in which case the mode switch is skipped.
            if (fragment.linkModeHandler != null) {
                fragment.linkModeHandler.setLinkMode(true);
            }
            fragment.dataCenter.put("cmd_update_sticker_visible", Boolean.FALSE);
            // Setting image resource 0 clears any image, so only the solid colour shows.
            fragment.backgroundView.setImageResource(0);
            fragment.backgroundView.setBackgroundColor(Color.parseColor("#1F212C"));
            UIUtils.setViewVisibility(fragment.backgroundView, View.VISIBLE);
        }
    }
}
