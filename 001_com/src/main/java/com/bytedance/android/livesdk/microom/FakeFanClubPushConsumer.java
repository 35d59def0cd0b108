/*
 * Reacts to a ShowFansClubGuideEvent by asking FanClubService to insert a locally built fan-club
 * push message into the current room. The event supplies the content and the message type, and the
 * room id comes from the widget's room, which must be non-null.
 */
package com.bytedance.android.livesdk.microom;

import android.text.TextUtils;

import com.bytedance.android.live.browser.jsbridge.event.ShowFansClubGuideEvent;
import com.bytedance.android.live.fanclub.FanClubService;
import com.bytedance.android.live.service.ServiceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class FakeFanClubPushConsumer implements Consumer<ShowFansClubGuideEvent> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final MicRoomAnchorInfoWidget widget;

    FakeFanClubPushConsumer(MicRoomAnchorInfoWidget widget) {
        this.widget = widget;
    }

    public final void accept(ShowFansClubGuideEvent showFansClubGuideEvent) {
        ChangeQuickRedirect changeQuickRedirect = FakeFanClubPushConsumer.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{showFansClubGuideEvent}, this, changeQuickRedirect, false, 35321).isSupported) {
            return;
        }
        MicRoomAnchorInfoWidget widget = this.widget;
        if (!PatchProxy.proxy(new Object[]{showFansClubGuideEvent}, widget, MicRoomAnchorInfoWidget.quickRedirect, false, 35340).isSupported) {
            // The service is looked up again on every event rather than kept in a field.
            FanClubService fanClubService = ServiceManager.getService(FanClubService.class);
            long roomId = widget.room.getId();
            String content = showFansClubGuideEvent.getContent();
            String type;
            // A null or empty source falls back to "join_fans_club"; any other source, such as
            // "x", is used as the type unchanged.
            if (TextUtils.isEmpty(showFansClubGuideEvent.getSource())) {
                type = "join_fans_club";
            } else {
                type = showFansClubGuideEvent.getSource();
            }
            fanClubService.insertFakeFanClubPushMessage(roomId, content, type);
        }
    }
}
