/*
 * Logs a successful PK reply. It stores the reply content and the original LinkMessage at
 * construction, and when the reply response arrives it sends a "REPLY_SUCCEED" event to the
 * "ttlive_pk" log with that content, four fields of the LinkReplyResult and the message's channel
 * id. It then reports the reply success with the message type, message id and the response's
 * string form. The second patch check is static, so this consumer needs no presenter reference.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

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

public final class PkReplyConsumer implements Consumer {
    public static ChangeQuickRedirect changeRedirect;
    private final LinkMessage linkMessage;
    private final int replyContent;

    PkReplyConsumer(int replyContent, LinkMessage linkMessage) {
        this.replyContent = replyContent;
        this.linkMessage = linkMessage;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeRedirect, false, 12009).isSupported) {
            int replyContent = this.replyContent;
            LinkMessage linkMessage = this.linkMessage;
            ApiResponse2 response = (ApiResponse2) obj;
            // Passing null as the target and true as the static flag selects a static
            // presenter-side handler, which reads only the values captured here.
            if (!PatchProxy.proxy(new Object[]{Integer.valueOf(replyContent), linkMessage, response}, null, LinkControlPresenter.changeRedirect, true, 12063).isSupported) {
                Map hashMap = new HashMap();
                hashMap.put("event_name", "REPLY_SUCCEED");
                hashMap.put("content", Integer.valueOf(replyContent));
                // response.data is read without a null check, so a null response or null data
                // makes accept throw NullPointerException before anything is logged.
                hashMap.put("accesskey", ((LinkReplyResult) response.data).accessKey);
                hashMap.put("link_mic_id", ((LinkReplyResult) response.data).linkMicId);
                hashMap.put("confluence_type", ((LinkReplyResult) response.data).confluenceType);
                hashMap.put("rtc_ext_info", ((LinkReplyResult) response.data).rtcExtInfo);
                hashMap.put("channel_id", linkMessage.channelId);
                // The map goes out under the "ttlive_pk" key, and each entry is filled in before
                // the log call.
                RoomJsonProvider.getInstance().log("ttlive_pk", hashMap);
                // String.valueOf(response) passes the response's toString output as the report
                // text.
                LinkEventReporter.reportReplySuccess(linkMessage.messageType, String.valueOf(linkMessage.getMessageId()), String.valueOf(response));
            }
        }
    }
}
