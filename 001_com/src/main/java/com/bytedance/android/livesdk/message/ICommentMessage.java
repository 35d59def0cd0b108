package com.bytedance.android.livesdk.message;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdkapi.depend.message.MessageType;

/**
 * A room message shown as a line of text with its sender (a comment): what the preview card's comment
 * list shows of it.
 */
public interface ICommentMessage {
    CharSequence getDisplayText();

    User getUser();

    long getMessageId();

    MessageType getMessageType();
}
