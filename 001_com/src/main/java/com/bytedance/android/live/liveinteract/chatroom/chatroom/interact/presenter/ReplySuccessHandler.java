/*
 * Reports the reply with the message's type, its id and the response, each as the reporter takes
 * them; the handler holds only the message it was made for.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.liveinteract.api.log.LinkEventReporter;
import com.bytedance.android.livesdk.message.model.LinkMessage;

import io.reactivex.functions.Consumer;

/** The retried reply to an anchor's invite went through: the reply is reported. */
public final class ReplySuccessHandler implements Consumer<Object> {
    private final LinkMessage linkMessage;

    ReplySuccessHandler(LinkMessage linkMessage) {
        this.linkMessage = linkMessage;
    }

    @Override
    public void accept(Object response) {
        // String.valueOf gives the text "null" for a null response, so the report is still made.
        LinkEventReporter.reportReplySuccess(linkMessage.messageType, String.valueOf(linkMessage.getMessageId()), String.valueOf(response));
    }
}
