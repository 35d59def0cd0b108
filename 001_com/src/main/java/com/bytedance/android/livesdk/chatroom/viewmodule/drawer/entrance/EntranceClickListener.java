/*
 * Handles a click on the drawer entrance button. For the follow feed with no logged-in user it
 * opens a login dialog. Otherwise it opens the drawer with a "button" pull type and ends the guide
 * by clearing the shared static guide flag and countdown and resetting the widget's guide. It then
 * logs the time since the guide opened. The request source and extra string are fixed when the
 * listener is built and are read on each click.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.drawer.entrance;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.android.live.core.setting.LoginGuideUtils;
import com.bytedance.android.live.core.utils.ActivityUtils;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.TTLiveSDKContext;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.drawer.LiveDrawerHelper;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.user.BaseObserver;
import com.bytedance.android.livesdk.user.LoginDialogBuilder;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.request.StringParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

public final class EntranceClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final LiveDrawerEntranceWidget widget;
    /**
     * Source tag such as "homepage_follow" or "homepage_fresh". It is compared with
     * TextUtils.equals, so null is allowed and matches neither.
     */
    private final String requestFrom;
    /**
     * Only checked for emptiness, and a null or empty value counts toward a home refresh.
     */
    private final String extra;

    EntranceClickListener(LiveDrawerEntranceWidget liveDrawerEntranceWidget, String requestFrom, String extra) {
        this.widget = liveDrawerEntranceWidget;
        this.requestFrom = requestFrom;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        View clickedView = view;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{clickedView}, this, patchRedirect, false, 24840);
        if (!proxy.isSupported) {
            LiveDrawerEntranceWidget liveDrawerEntranceWidget = this.widget;
            String requestFrom = this.requestFrom;
            String extra = this.extra;
            // The widget-level hook receives source, extra and view in that order and can replace
            // the whole click handling.
            if (!PatchProxy.proxy(new Object[]{requestFrom, extra, clickedView}, liveDrawerEntranceWidget, LiveDrawerEntranceWidget.patchRedirect, false, 24879).isSupported) {
                // Any source other than "homepage_follow" opens the drawer at once.
                // "homepage_follow" opens it only when the host reports a logged-in user.
                if (!TextUtils.equals(requestFrom, "homepage_follow") || TTLiveSDKContext.getHostService().user().isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("pull_type", "button");
                    // home_refresh is true only for source "homepage_fresh" with an empty extra.
                    // ("homepage_fresh", null) gives true, while ("homepage_fresh", "x") and
                    // ("homepage_follow", null) give false.
                    boolean homeRefresh = TextUtils.isEmpty(extra) && TextUtils.equals(requestFrom, "homepage_fresh");
                    bundle.putBoolean("home_refresh", homeRefresh);
                    bundle.putString("live_req_from", requestFrom);
                    // Listeners on the bus hear "button" before the drawer opens.
                    EventBus.getInstance().post(new StringParams("button"));
                    LiveDrawerHelper.show(ActivityUtils.getActivity(liveDrawerEntranceWidget.getContext()), Boolean.valueOf(true), bundle, liveDrawerEntranceWidget.dataCenter);
                    // These are static fields, so clearing them stops the guide for every entrance
                    // widget, not only this one.
                    LiveDrawerEntranceWidget.shouldShowGuide = false;
                    LiveDrawerEntranceWidget.countdownRemaining = 0;
                    liveDrawerEntranceWidget.resetGuide();
                    // Logging needs a positive openTimeMillis and a current room that has an
                    // author. Duration is now minus openTimeMillis, so 7000 minus 4000 gives
                    // "3000".
                    if (liveDrawerEntranceWidget.openTimeMillis > 0) {
                        HashMap params = new HashMap();
                        Room currentRoom = ServiceManager.getService(RoomService2.class).getCurrentRoom();
                        if (currentRoom != null && currentRoom.author() != null) {
                            params.put("room_id", String.valueOf(currentRoom.getId()));
                            params.put("anchor_id", String.valueOf(currentRoom.author().getId()));
                            params.put("duration", String.valueOf(System.currentTimeMillis() - liveDrawerEntranceWidget.openTimeMillis));
                            EventTracker.getInstance().sendLog("livesdk_guide_bubble_after_click", params, new Object[0]);
                        }
                        // Both returns keep the login request below from running once the drawer
                        // has opened.
                        return;
                    }
                    return;
                }
                // the follow feed needs a logged-in user, so ask for login instead of opening the drawer
                TTLiveSDKContext.getHostService().user().login(liveDrawerEntranceWidget.context, LoginDialogBuilder.create().setMessage(LoginGuideUtils.getFromFollowText()).setImageUrl(LoginGuideUtils.getImageUrlFromFollow()).setEnterFrom("live_detail").setSource("live").setFromType(1).build()).subscribe(new BaseObserver());
            }
        }
    }
}
