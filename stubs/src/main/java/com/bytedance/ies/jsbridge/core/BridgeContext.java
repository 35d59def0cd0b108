// Stands in for the JS bridge's BridgeContext (com.bytedance.ies.jsbridge), which no registry serves:
// what a native method called from a web page knows of that call: the Android context, the page's
// URL, and a way to send the page an event. The BridgeContexts of the other bridge packages are
// views of this one.
package com.bytedance.ies.jsbridge.core;

import android.content.Context;

public class BridgeContext {
    /** Sends a named event with its data to the page. */
    public interface EventSender {
        void sendJsEvent(String event, Object data);
    }

    /** The Android context of the call (the page's activity). */
    public final Context context;
    private final String url;
    private final EventSender sender;

    public BridgeContext(Context context, String url, EventSender sender) {
        this.context = context;
        this.url = url;
        this.sender = sender;
    }

    /** A view of {@code same}. */
    protected BridgeContext(BridgeContext same) {
        this(same.context, same.url, same.sender);
    }

    public Context getContext() {
        return context;
    }

    public String getUrl() {
        return url;
    }

    public void sendJsEvent(String event, Object data) {
        if (sender != null) {
            sender.sendJsEvent(event, data);
        }
    }
}
