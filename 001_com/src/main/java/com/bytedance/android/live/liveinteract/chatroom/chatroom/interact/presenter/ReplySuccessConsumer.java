/*
 * Handles a successful reply sent with content 6. It logs a "REPLY_SUCCEED" event to "ttlive_pk"
 * and reports the success. It then copies the access key, link mic ids, confluence type, link
 * config and RTC extra info from the LinkReplyResult into the presenter's shared linkData. The
 * view's onReplySucceeded is called last, so it runs with linkData already updated.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import android.text.TextUtils;

import com.bytedance.android.live.liveinteract.api.log.LinkEventReporter;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.chatroom.model.linkmic.LinkReplyResult;
import com.bytedance.android.livesdk.analytics.RoomJsonProvider;
import com.bytedance.android.livesdk.message.model.LinkMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public final class ReplySuccessConsumer implements Consumer {
    public static ChangeQuickRedirect changeRedirect;
    private final LinkMessage linkMessage;
    private final LinkControlPresenter presenter;

    ReplySuccessConsumer(LinkControlPresenter linkControlPresenter, LinkMessage linkMessage) {
        this.presenter = linkControlPresenter;
        this.linkMessage = linkMessage;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeRedirect, false, 12013).isSupported) {
            LinkControlPresenter linkControlPresenter = this.presenter;
            LinkMessage linkMessage = this.linkMessage;
            ApiResponse2 response = (ApiResponse2) obj;
            if (!PatchProxy.proxy(new Object[]{linkMessage, response}, linkControlPresenter, LinkControlPresenter.changeRedirect, false, 12047).isSupported) {
                // Cast once for the linkData updates; the log entries below cast response.data
                // again, and a null data fails either way.
                LinkReplyResult result = (LinkReplyResult) response.data;
                Map hashMap = new HashMap();
                hashMap.put("event_name", "REPLY_SUCCEED");
                // The content is fixed at 6 here rather than taken from the constructor, unlike
                // PkReplyConsumer.
                hashMap.put("content", Integer.valueOf(6));
                hashMap.put("accesskey", ((LinkReplyResult) response.data).accessKey);
                hashMap.put("link_mic_id", ((LinkReplyResult) response.data).linkMicId);
                hashMap.put("channel_id", linkMessage.channelId);
                hashMap.put("app_id", linkMessage.appId);
                hashMap.put("rtc_ext_info", ((LinkReplyResult) response.data).rtcExtInfo);
                RoomJsonProvider.getInstance().log("ttlive_pk", hashMap);
                LinkEventReporter.reportReplySuccess(linkMessage.messageType, String.valueOf(linkMessage.getMessageId()), String.valueOf(response));
                // linkData is filled only after logging and reporting, and before the view is
                // notified.
                linkControlPresenter.linkData.accessKey = result.accessKey;
                linkControlPresenter.linkData.linkMicId = result.linkMicId;
                // An empty or null string id selects the numeric form, for example linkMicId 12345
                // gives linkMicIdString "12345" and the map is left unchanged.
                if (TextUtils.isEmpty(result.stringLinkMicId)) {
                    linkControlPresenter.linkData.useStringLinkMicId = false;
                    linkControlPresenter.linkData.linkMicIdString = String.valueOf(result.linkMicId);
                } else {
                    // With a string id present, both the host's and the guest's string ids are
                    // mapped to their numeric ids, and entries already held under the same keys
                    // are replaced.
                    linkControlPresenter.linkData.useStringLinkMicId = true;
                    linkControlPresenter.linkData.linkMicIdString = result.stringLinkMicId;
                    linkControlPresenter.linkData.linkMicIdMap.put(result.stringLinkMicId, (long) result.linkMicId);
                    linkControlPresenter.linkData.linkMicIdMap.put(result.guestStringLinkMicId, result.guestLinkMicId);
                }
                linkControlPresenter.linkData.confluenceType = result.confluenceType;
                linkControlPresenter.linkData.linkConfig = result.linkConfig;
                linkControlPresenter.linkData.rtcExtInfo = result.rtcExtInfo;
                // Runs last, so the view reads the linkData values that were just written.
                linkControlPresenter.getView().onReplySucceeded();
            }
        }
    }
}
