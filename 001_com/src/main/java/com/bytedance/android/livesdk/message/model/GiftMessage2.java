package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;

/**
 * A gift message as the chat shows it: the decoded gift message (its decoder makes this class),
 * or one the room builds when a gift's animation ends, with the text, count and icon to show.
 * The sender is {@code fromUser} ({@code user} to the callers that build one) and the text
 * {@code content} ({@code text} to them).
 */
public class GiftMessage2 extends GiftMessage {
    public String content;
    public ImageModel icon;
    public int count;
    public long roomId;
    public int sendType;
    /** The count shown, once the room's price calculator has worked it out. */
    public long displayCount;
    /** Room the text's image takes beside it, in pixels. */
    public int extraWidth;

    public GiftMessage2() {
        this.type = com.bytedance.android.livesdkapi.depend.message.MessageType.GIFT;
    }

    public User getUser() {
        return fromUser;
    }

    public void setUser(User user) {
        this.fromUser = user;
    }

    public String getText() {
        return content;
    }

    public void setText(String text) {
        this.content = text;
    }
}
