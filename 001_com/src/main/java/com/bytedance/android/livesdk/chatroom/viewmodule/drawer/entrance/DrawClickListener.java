/*
 * Handles a click that opens the live drawer with the "draw" pull type. It dismisses the guide
 * bubble if one is shown, posts a "draw" StringParams on the event bus and opens the drawer from
 * the widget's activity. When a guide start time is recorded, it also logs how long the user took
 * to click. All state is read from the widget the listener was built with.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.drawer.entrance;

import android.os.Bundle;
import android.view.View;

import com.bytedance.android.live.core.utils.ActivityUtils;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.drawer.LiveDrawerHelper;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.request.StringParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

public final class DrawClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final LiveDrawerEntranceWidget widget;

    DrawClickListener(LiveDrawerEntranceWidget liveDrawerEntranceWidget) {
        this.widget = liveDrawerEntranceWidget;
    }

    /**
     * The body is guarded by two hooks, this listener's and the widget's, and the widget hook
     * receives the clicked view.
     */
    @Override
    public final void onClick(View view) {
        View clickedView = view;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{clickedView}, this, patchRedirect, false, 24845);
        if (!proxy.isSupported) {
            LiveDrawerEntranceWidget liveDrawerEntranceWidget = this.widget;
            if (!PatchProxy.proxy(new Object[]{clickedView}, liveDrawerEntranceWidget, LiveDrawerEntranceWidget.patchRedirect, false, 24865).isSupported) {
                // A null bubbleView means there is no bubble to dismiss, and the step is skipped.
                if (liveDrawerEntranceWidget.bubbleView != null) {
                    LiveDrawerEntranceWidget$5.dismiss(liveDrawerEntranceWidget.bubbleView);
                }
                EventBus.getInstance().post(new StringParams("draw"));
                Bundle bundle = new Bundle();
                bundle.putString("pull_type", "draw");
                // The event bus is posted before LiveDrawerHelper.show runs. The drawer receives
                // pull_type "draw" and the widget's dataCenter.
                LiveDrawerHelper.show(ActivityUtils.getActivity(liveDrawerEntranceWidget.getContext()), Boolean.valueOf(true), bundle, liveDrawerEntranceWidget.dataCenter);
                // A log is sent only when openTimeMillis is positive. Example: opened at 10000 and
                // clicked at 12500 logs duration "2500".
                if (liveDrawerEntranceWidget.openTimeMillis > 0) {
                    HashMap params = new HashMap();
                    Room currentRoom = ServiceManager.getService(RoomService2.class).getCurrentRoom();
                    // Without a current room or its author, the ids cannot be filled and no log is
                    // sent. Unlike the button path, this click leaves shouldShowGuide and
                    // countdownRemaining unchanged.
                    if (currentRoom != null && currentRoom.author() != null) {
                        params.put("room_id", String.valueOf(currentRoom.getId()));
                        params.put("anchor_id", String.valueOf(currentRoom.author().getId()));
                        params.put("duration", String.valueOf(System.currentTimeMillis() - liveDrawerEntranceWidget.openTimeMillis));
                        EventTracker.getInstance().sendLog("livesdk_guide_bubble_after_click", params, new Object[0]);
                    }
                }
            }
        }
    }
}
