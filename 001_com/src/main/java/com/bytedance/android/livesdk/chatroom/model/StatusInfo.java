/*
 * Holds three values: an int type, a long count and an int key.
 */
package com.bytedance.android.livesdk.chatroom.model;

public class StatusInfo {
    public int type;
    public long count;
    public int key;
}
