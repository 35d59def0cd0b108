package com.bytedance.android.livesdk.chatroom.event;

import android.net.Uri;

/** A banner link was clicked: the link to open and where it was clicked ("banner"). */
public class BannerClickEvent {
    public final Uri uri;
    public final String source;

    public BannerClickEvent(Uri uri, String source) {
        this.uri = uri;
        this.source = source;
    }
}
