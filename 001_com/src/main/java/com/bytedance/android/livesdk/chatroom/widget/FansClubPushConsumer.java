/*
 * Reacts to a show-fans-club-guide event by asking FanClubService to insert a local fans club push
 * message into the current room, built from the event's content and source.
 */
package com.bytedance.android.livesdk.chatroom.widget;

import android.text.TextUtils;

import com.bytedance.android.live.browser.jsbridge.event.ShowFansClubGuideEvent;
import com.bytedance.android.live.fanclub.FanClubService;
import com.bytedance.android.live.service.ServiceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class FansClubPushConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LiveRoomUserInfoWidget widget;

    FansClubPushConsumer(LiveRoomUserInfoWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void accept(Object object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 26353).isSupported) {
            return;
        }
        LiveRoomUserInfoWidget widget = this.widget;
        ShowFansClubGuideEvent showFansClubGuideEvent = (ShowFansClubGuideEvent) object;
        // This second hook guards the widget's own handler; the message is inserted only when no
        // patch takes it over.
        if (!PatchProxy.proxy(new Object[]{showFansClubGuideEvent}, widget, LiveRoomUserInfoWidget.changeQuickRedirect, false, 26412).isSupported) {
            // An empty or null source defaults to "join_fans_club". widget.room must already be
            // set because its id is read here.
            ServiceManager.getService(FanClubService.class).insertFakeFanClubPushMessage(widget.room.getId(), showFansClubGuideEvent.getContent(), TextUtils.isEmpty(showFansClubGuideEvent.getSource()) ? "join_fans_club" : showFansClubGuideEvent.getSource());
        }
    }
}
