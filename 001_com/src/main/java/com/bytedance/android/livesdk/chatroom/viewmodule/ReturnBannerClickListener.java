/*
 * Handles a tap on the return banner by sending two analytics logs and then posting a BundleParams
 * event to enter the room named in the banner's intent extras. Both logs carry process_duration,
 * the current room and anchor ids, the target room and anchor ids, and orientation. The first log
 * adds banner_type, taken from the enter node's enter_method. The second copies enter_from_merge,
 * enter_method and action_type from the enter node.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.view.View;

import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.analytics.ParamLookup;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdk.analytics.node.EventNode;
import com.bytedance.android.livesdk.analytics.AnalyticsParams.ParamsBuilder;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.enter.EnterArgsHelper;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.request.BundleParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ReturnBannerClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ReturnBannerView bannerView;

    ReturnBannerClickListener(ReturnBannerView returnBannerView) {
        this.bannerView = returnBannerView;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 23722).isSupported) {
            return;
        }
        // Without extras there is no target room, so nothing is logged or posted.
        if (this.bannerView.intentExtras == null) {
            return;
        }
        // A missing ROOM_ID yields 0, which is still logged and posted as the target.
        long roomId = this.bannerView.intentExtras.getLong("live.intent.extra.ROOM_ID", 0);
        EventNode roomNode = EventTracker.inst().getNode(Room.class);
        EventNode enterNode = EventTracker.inst().getNode(ReportBuilder.class);
        ParamsBuilder create = ParamsBuilder.create().put("banner_type", ParamLookup.getStringParam("enter_method", enterNode));
        // process_duration is the animator's current play time in milliseconds, or 0 with no
        // animator. to_anchor_id defaults to 0 through Bundle.getLong, and orientation defaults to
        // 0.
        ParamsBuilder clickParams = create.put("process_duration", String.valueOf(this.bannerView.animator == null ? 0L : this.bannerView.animator.getCurrentPlayTime())).putKeysFromSource(roomNode, "room_id", "anchor_id").put("to_room_id", String.valueOf(roomId)).put("to_anchor_id", String.valueOf(this.bannerView.intentExtras.getLong("anchor_id"))).put("orientation", String.valueOf(this.bannerView.intentExtras.getInt("orientation", 0)));
        EventTracker.inst().sendLog("livesdk_return_click", clickParams.params, new Object[0]);
        ParamsBuilder create2 = ParamsBuilder.create();
        ParamsBuilder lastClickParams = create2.put("process_duration", String.valueOf(this.bannerView.animator == null ? 0L : this.bannerView.animator.getCurrentPlayTime())).putKeysFromSource(roomNode, "room_id", "anchor_id").put("to_room_id", String.valueOf(roomId)).put("to_anchor_id", String.valueOf(this.bannerView.intentExtras.getLong("anchor_id"))).put("orientation", String.valueOf(this.bannerView.intentExtras.getInt("orientation", 0)));
        // Only the second log gets these enter-node keys.
        lastClickParams.putKeysFromSource(enterNode, "enter_from_merge", "enter_method", "action_type");
        EventTracker.inst().sendLog("livesdk_return_last_click", lastClickParams.params, new Object[0]);
        // Posted after both logs, so they are sent before the room switch is requested.
        EventBus.get().post(new BundleParams(roomId, EnterArgsHelper.fromBundle(this.bannerView.intentExtras), true));
    }
}
