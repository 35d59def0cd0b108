/*
 * Holds a title string and a flag saying whether it is enabled.
 */
package com.bytedance.android.livesdk.chatroom.model;

public class TitleInfo {
    public String title;
    public boolean enabled;
}
