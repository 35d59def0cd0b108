package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.app.Activity;
import android.view.View;

import com.bytedance.android.livehostapi.business.IHostBusiness;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdk.analytics.node.EventMapNode;
import com.bytedance.android.livesdk.analytics.node.EventNode;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the hot-spot dialog when the hot-spot widget is tapped.
 */
public final class HotSpotClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final LiveHotSpotWidget widget;

    HotSpotClickListener(LiveHotSpotWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 23769).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{view}, widget, LiveHotSpotWidget.changeQuickRedirect, false, 23779).isSupported) {
            // Proceeds only when no dialog is currently showing and hotSpotInfo is set. A null
            // dialog counts as not showing, so a tap after a failed lookup tries again.
            if (!PatchProxy.proxy(new Object[0], widget, LiveHotSpotWidget.changeQuickRedirect, false, 23777).isSupported
                    && (widget.hotSpotDialog == null || !widget.hotSpotDialog.isShowing()) && widget.hotSpotInfo != null) {
                if (!PatchProxy.proxy(new Object[0], widget, LiveHotSpotWidget.changeQuickRedirect, false, 23787).isSupported) {
                    Map map = new HashMap<>();
                    map.put("trending_topic", String.valueOf(widget.trendingTopic));
                    EventTracker.inst().sendLog("livesdk_topic_click", map, new Object[]{new ReportBuilder(), Room.class});
                }
                // enterFromMerge keeps its previous value when the enter node is not an
                // EventMapNode or lacks the key.
                EventNode enterNode = EventTracker.inst().getNode(ReportBuilder.class);
                if (enterNode instanceof EventMapNode) {
                    EventMapNode mapNode = (EventMapNode) enterNode;
                    if (mapNode.getMap().containsKey("enter_from_merge")) {
                        widget.enterFromMerge = mapNode.getMap().get("enter_from_merge");
                    }
                }
                // The cast throws ClassCastException if the widget's context is not an Activity. A
                // null result from the host service ends the click with nothing shown.
                widget.hotSpotDialog = ServiceManager.getService(IHostBusiness.class)
                        .getHotSpotDialog((Activity) widget.context, widget.dialogData, widget.trendingTopic, widget.enterFromMerge, new LiveHotSpotWidget$1(widget));
                if (widget.hotSpotDialog != null) {
                    widget.hotSpotDialog.show();
                    // The dismiss listener undoes the arrow turn made below, keeping the arrow in
                    // step with the dialog.
                    widget.hotSpotDialog.setOnDismissListener(new HotSpotDismissListener(widget));
                    if (!PatchProxy.proxy(new Object[0], widget, LiveHotSpotWidget.changeQuickRedirect, false, 23776).isSupported) {
                        // 180 degrees flips the arrow while the dialog is open;
                        // HotSpotDismissListener sets it back to 0.
                        widget.arrowView.setRotation(180.0F);
                    }
                }
            }
        }
    }
}
