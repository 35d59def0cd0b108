/*
 * A room message holding an emoji id directly and again inside its nested emoji content, plus a
 * static ChangeQuickRedirect field.
 */
package com.bytedance.android.livesdk.message.model;

import com.meituan.robust.ChangeQuickRedirect;

public class DynamicEmojiMessage extends BaseMessage {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String emojiId;
    public DynamicEmojiMessage.EmojiContent emojiContent;

    public static class EmojiContent {
        public String emojiId;
    }
}
