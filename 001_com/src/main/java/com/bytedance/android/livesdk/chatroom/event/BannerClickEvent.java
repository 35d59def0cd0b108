package com.bytedance.android.livesdk.chatroom.event;

/** A banner link was clicked: the link to open and where it was clicked ("banner"). */
public class BannerClickEvent {
    public final String url;
    public final String source;

    public BannerClickEvent(String url, String source) {
        this.url = url;
        this.source = source;
    }
}
