package com.bytedance.android.livesdk.message.model;

public class DynamicEmojiMessage extends BaseMessage {
    public String emojiId;
    public DynamicEmojiMessage.EmojiContent emojiContent;

    public static class EmojiContent {
        public String emojiId;
    }
}
