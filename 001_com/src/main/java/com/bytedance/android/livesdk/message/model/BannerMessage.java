/*
 * A room message with a title and a visibility flag; no kind set.
 */
package com.bytedance.android.livesdk.message.model;

public class BannerMessage extends BaseMessage {
    public String title;
    public boolean visible;
}
