/*
 * Lets an administrator end a guest's link session in a room. It first sends an end-of-connection
 * analytics event, then calls the kick-out endpoint and passes the result to
 * KickOutResponseConsumer or KickOutErrorConsumer, which both clear isKickingOut. It also listens
 * for link messages and shows a toast when an invitation is answered with anything other than
 * Agree. The flags isInviteRequesting and isMuteRequesting and the guestListener are public so the
 * invite and mute consumer classes in this package can reset or use them when their requests
 * finish.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import android.text.TextUtils;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.log.LiveLogger;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeSingle;
import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.linkpk.LinkPkDataManager;
import com.bytedance.android.live.liveinteract.api.stats.session.SessionStats;
import com.bytedance.android.live.liveinteract.plantform.api.LinkApi;
import com.bytedance.android.live.liveinteract.plantform.base.Callback;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdk.chatroom.interact.model.InviteResult;
import com.bytedance.android.livesdk.message.model.InviteAction;
import com.bytedance.android.livesdk.message.model.LinkMessage2;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.state.CommerceReady;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.ugc.live.sdk.message.data.IMessage;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public final class AdminKickOutPresenter extends LinkInRoomVideoGuestPresenter {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set false by InviteResponseConsumer and InviteErrorConsumer when an invite request ends;
     * nothing shown here sets it true.
     */
    public boolean isInviteRequesting;
    /**
     * Guards against overlapping kick-out requests. kickOut2 sets it just before subscribing and
     * both kick-out consumers clear it, so a second call made while a request is in flight does
     * nothing.
     */
    boolean isKickingOut;
    public boolean isMuteRequesting;

    /**
     * InviteResponseConsumer passes the invite result here when this field is not null.
     */
    public com.bytedance.android.live.liveinteract.plantform.base.Callback<InviteResult> guestListener;

    public AdminKickOutPresenter(Room room, DataCenter dataCenter) {
        super(room, dataCenter);
    }

    /**
     * Returns early when a patch handles the call, when a kick-out is already running, or when
     * user is null. The analytics event is sent only for a request that is actually made.
     */
    public final void kickOut2(User user) {
        if (PatchProxy.proxy(new Object[]{user}, this, patchRedirect, false, 12257).isSupported) {
            return;
        }
        if (isKickingOut) {
            return;
        }
        if (user == null) {
            return;
        }

        // The new exception is only passed so the log carries the current call stack; it is never
        // thrown.
        LiveLogger.warn("ttlive_pk", "admin kickout", new IllegalStateException());

        Map<String, String> params = new HashMap();
        // A session count of exactly 2 is reported as a voice connection; any other count,
        // including 0, is reported as video.
        if (SessionStats.getInstance().count == 2) {
            params.put("guest_connection_type", "voice");
        } else {
            params.put("guest_connection_type", "video");
        }
        String gift_guest_switch_type =
                LivePluginProperties.GIFT_GUEST_SWITCH.getValue().booleanValue() ? "on" : "off";
        params.put("gift_guest_switch_type", gift_guest_switch_type);

        params.put("user_type", "administrator");

        // The cart flag falls back to "0" when no commerce state has been stored in the data
        // center.
        CommerceReady state = (CommerceReady) dataCenter.get("cmd_douyin_commerce_ready");
        if (state != null) {
            params.put("is_cart_show", state.isCartShow() ? "1" : "0");
        } else {
            params.put("is_cart_show", "0");
        }

        params.put("connection_button_from", LinkPkDataManager.getInstance().extraInfo);

        EventTracker.getInstance().sendLog("livesdk_guest_connection_end", params,
                new Object[]{Room.class, ReportBuilder.class});

        Consumer<ApiResponse2<Object>> responseConsumer = new KickOutResponseConsumer(this, user);
        Consumer<Throwable> error = new KickOutErrorConsumer(this);
        // Set after the consumers are built and before subscribing, so the flag is already true if
        // the response arrives at once.
        isKickingOut = true;

        ((AutoDisposeSingle) ApiServiceProvider.getInstance().getService(LinkApi.class).kickOut(
                this.room.getId(), user.getId(), user.getSecUid()).as(autoDispose()))
                .subscribe(responseConsumer, error);
    }

    /**
     * Lets the base presenter handle every message first. It then reacts only to LinkMessage2
     * messages whose action is not Agree, showing the server prompt or a fallback string resource.
     */
    @Override
    public void onMessage(IMessage iMessage) {
        if (PatchProxy.proxy(new Object[]{iMessage}, this, patchRedirect, false, 12259).isSupported) {
            return;
        }
        super.onMessage(iMessage);

        if (!(iMessage instanceof LinkMessage2)) {
            return;
        }

        LinkMessage2 linkMicInvitationMessage = (LinkMessage2) iMessage;

        // only message type 13 is handled here
        if (linkMicInvitationMessage.messageType != 13) {
            return;
        }

        // if invited user rejects linking
        if (linkMicInvitationMessage.action != InviteAction.Agree.ordinal()) {
            // if server provides prompt, show prompt
            if (!TextUtils.isEmpty(linkMicInvitationMessage.prompt)) {
                ToastUtils.showToast(linkMicInvitationMessage.prompt);
            } else {
                // otherwise show default failure toast
                ToastUtils.showToast(2131571296);
            }
        }
    }
}
