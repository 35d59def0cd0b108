package com.bytedance.android.livesdk.chatroom.textmessage;

import android.text.Spannable;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.message.model.FanClubMessage;

/**
 * A member's entry into the room (a MEMBER message): the member and the message's own text, such
 * as "{0:user} joined", filled from its pieces.
 */
public final class FanClubTextMessage extends BaseTextMessage2<FanClubMessage> {

    public FanClubTextMessage(FanClubMessage message) {
        super(message);
    }

    @Override
    public User getUser() {
        return message.fromUser;
    }

    @Override
    public boolean showsUser() {
        return true;
    }

    @Override
    public Spannable buildText() {
        return message.text == null ? null : TextMessageUtils2.render(message.text, buildRenderParams()).text;
    }
}
