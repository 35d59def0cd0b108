/*
 * A room message pairing a chatroom RoomInfo model with an int count.
 */
package com.bytedance.android.livesdk.message.model;

public class CountMessage2 extends BaseMessage {
    public com.bytedance.android.livesdk.chatroom.model.RoomInfo model;
    public int count;
}
