/*
 * Builds the OBS widget's danmaku layer when run. It picks a height, finds the BarrageLayout in
 * the content view and builds a PriorityLineLayout from a config that uses
 * OBSDanmakuLinePriorityStrategy. It then attaches the widget's barrage listener and adds the
 * controller to the layout. Finally it sets the content view's visibility from the
 * SHOW_OBS_BARRAGE setting. The task writes barrageLayout and barrageController on the widget, so
 * running it again replaces both and adds another controller to the layout.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.view.View;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.ugc.live.barrage.item.PriorityLineLayout;
import com.ss.ugc.live.barrage.view.BarrageLayout;

public final class OBSDanmakuSetupTask implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final OBSDanmakuBarrageWidget widget;

    OBSDanmakuSetupTask(OBSDanmakuBarrageWidget oBSDanmakuBarrageWidget) {
        this.widget = oBSDanmakuBarrageWidget;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24110).isSupported) {
            return;
        }
        OBSDanmakuBarrageWidget widget = this.widget;
        if (!PatchProxy.proxy(new Object[0], widget, OBSDanmakuBarrageWidget.robustRedirect, false, 24132).isSupported) {
            // Use the container height once laid out, otherwise the screen height
            int height;
            // getHeight() returns 0 until the container has been laid out, which is the case where
            // the fallback is used.
            if (widget.containerView.getHeight() > 0) {
                height = widget.containerView.getHeight();
            } else {
                height = ResourceUtils.getScreenHeight();
            }
            // findViewById returns null if the content view has no view with this id, and addItem
            // below would then throw.
            widget.barrageLayout = (BarrageLayout) widget.contentView.findViewById(2131173814);
            // Line spacing values are converted from dp to pixels.
            // OBSDanmakuLinePriorityStrategy.INSTANCE decides which lines are preferred.
            PriorityLineLayout.DanmakuConfig config = new PriorityLineLayout.DanmakuConfig((int) UIUtils.dip2Px(widget.context,
                    32.0F), (int) UIUtils.dip2Px(widget.context, 2.0F), height, 5000,
                    (int) UIUtils.dip2Px(widget.context, 12.0F), OBSDanmakuLinePriorityStrategy.INSTANCE);
            widget.barrageController = new PriorityLineLayout(widget.barrageLayout, config);
            // The listener is attached to the controller before the controller is added to the
            // layout.
            widget.barrageController.setBarrageListener(widget.barrageListener);
            widget.barrageLayout.addItem(widget.barrageController);
            View contentView = widget.contentView;
            int visibility;
            // When the setting is false the view is made INVISIBLE rather than GONE, so the layer
            // keeps its space in the layout.
            if (LivePluginProperties.SHOW_OBS_BARRAGE.getValue().booleanValue()) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.INVISIBLE;
            }
            contentView.setVisibility(visibility);
        }
    }
}
