package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdk.message.ToolbarEventListener;
import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.bytedance.android.livesdkapi.message.PublicAreaCommon;

public class ChatTextMessage extends BaseMessage implements ToolbarEventListener {
    public User user;
    public int level;
    public String content;
    public int count;
    public ImagePairMessage imagePair;
    public ImageModel image;
    public PublicAreaCommon publicArea;

    public ChatTextMessage() {
        this.type = MessageType.CHAT;
    }

    /** The comment's text, as a feed card's comment list shows it. */
    @Override
    public CharSequence getDisplayText() {
        return content;
    }

    @Override
    public User getUser() {
        return user;
    }

    /** The picture sent with the comment, if any. */
    public ImageModel getContentImage() {
        return image;
    }

    /** What a report of this comment quotes: its text. */
    public String getReportData() {
        return content;
    }
}
