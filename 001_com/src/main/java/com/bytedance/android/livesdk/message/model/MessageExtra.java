/*
 * Holds a time, one BtMessage.Item and a ChatListMessage; it is not a BaseMessage.
 */
package com.bytedance.android.livesdk.message.model;

public class MessageExtra {
    public long time;
    public BtMessage.Item item;
    public ChatListMessage list;
}
