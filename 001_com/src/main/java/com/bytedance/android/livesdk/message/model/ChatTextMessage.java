package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdk.message.ICommentMessage;
import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdkapi.message.TextPieceImage;

public class ChatTextMessage extends BarrageMessage implements ICommentMessage {
    public int level;
    public int count;
    public ImagePairMessage imagePair;
    public ImageModel image;
    /** The comment's bubble, an image stretched behind it (no decoder gives its tag). */
    public ImageModel backgroundImage;
    /** The bubble of a comment shown as the anchor's (no decoder gives its tag). */
    public ImageModel anchorBackgroundImage;
    /** The author's badge, shown before the comment (no decoder gives its tag). */
    public TextPieceImage badge;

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
