/*
 * Holds a value and emoji groups; its int type hides BaseMessage.type, which getIntType still
 * reads.
 */
package com.bytedance.android.livesdk.message.model;

public class BqMessage extends BaseMessage {
    public long value;
    public int type;
    public EmojiGroupMessage.EmojiGroupList emojiGroupList;
}
