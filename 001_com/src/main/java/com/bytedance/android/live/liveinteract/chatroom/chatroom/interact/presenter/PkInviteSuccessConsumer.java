/*
 * Records a successful PK invite: the vendor and channel id from the PkInviteResult are stored on
 * the shared LinkCrossRoomDataHolder. They are then logged through RoomJsonProvider as an
 * INVITE_BATTLE_SUCCEED event under ttlive_pk. One stateless instance serves as the success
 * callback.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.analytics.RoomJsonProvider;
import com.bytedance.android.livesdk.chatroom.interact.model.PkInviteResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public final class PkInviteSuccessConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Consumer instance = new PkInviteSuccessConsumer();

    private PkInviteSuccessConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12031).isSupported) {
            ApiResponse2 response = (ApiResponse2) obj;
            if (!PatchProxy.proxy(new Object[]{response}, null, LinkControlPresenter.changeQuickRedirect, true, 12062).isSupported) {
                // Stored on the shared holder before logging, so any code reading
                // LinkCrossRoomDataHolder.inst() afterwards sees the new vendor and channel id.
                LinkCrossRoomDataHolder.inst().vendor = ((PkInviteResult) response.data).vendor;
                LinkCrossRoomDataHolder.inst().channelId = ((PkInviteResult) response.data).channelId;
                // The logged values are read again from the response, matching what was just
                // stored.
                Map map = new HashMap<>();
                map.put("event_name", "INVITE_BATTLE_SUCCEED");
                map.put("vendor", ((PkInviteResult) response.data).vendor);
                map.put("channel_id", ((PkInviteResult) response.data).channelId);
                RoomJsonProvider.getInstance().log("ttlive_pk", map);
            }
        }
    }
}
