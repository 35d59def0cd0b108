package com.bytedance.android.livesdk.chatroom.event;

/**
 * An event a web page reports (its "webview" dispatch or report method), posted on the bus: its type
 * (such as "cny_c_bowl" or "cny_c_tree"), what it carries (the page's "url" field: the link or data
 * the room opens for that type) and its level.
 */
public class WebViewEvent {
    public final String type;
    public final String data;
    public final int level;

    public WebViewEvent(String type, String data, int level) {
        this.type = type;
        this.data = data;
        this.level = level;
    }
}
