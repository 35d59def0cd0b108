package com.example.host;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.chatroom.textmessage.BaseTextMessage2;
import com.bytedance.android.livesdk.chatroom.textmessage.TextMessageUtils;
import com.bytedance.android.livesdk.chatroom.textmessage.filter.AnchorPauseMessageFilter;
import com.bytedance.android.livesdk.message.model.AnchorStatusMessage;
import com.bytedance.android.livesdk.message.model.GiftMessage3;
import com.bytedance.android.livesdkapi.depend.live.MessageScene;

/**
 * G05: room messages as the message SDK hands them on (a gift, the anchor's pause notice) become the
 * chat list's items; the anchor-pause filter hides the notice.
 */
final class RoomTextItems {
    private RoomTextItems() {
    }

    /** The text each item shows, and whether the filter hides it. */
    static String show() {
        User sender = new User();
        sender.setId(3);
        sender.setNickName("Ann");
        GiftMessage3 gift = new GiftMessage3();
        gift.user = sender;
        gift.content = "Ann: sent a Rose";
        AnchorStatusMessage pause = new AnchorStatusMessage();
        pause.count = 1;
        pause.text = "The anchor will be right back";
        pause.body = new AnchorStatusMessage.RoomMessageBodyBuilder();
        pause.body.extraInfo = "anchor_pause";

        BaseTextMessage2<?> giftItem = TextMessageUtils.createTextMessage(gift, MessageScene.AUDIENCE_COMMENT_SECTION);
        BaseTextMessage2<?> pauseItem = TextMessageUtils.createTextMessage(pause, MessageScene.AUDIENCE_COMMENT_SECTION);
        return "chat gift item \"" + giftItem.getText() + "\", notice item \"" + pauseItem.getText()
                + "\" hidden by the pause filter: " + new AnchorPauseMessageFilter().shouldFilter(pauseItem);
    }
}
