// Stands in for the JS bridge under its short name g.b.s (com.bytedance.ies), which no registry
// serves: a JsBridge2 that also sends events to its page, until it is released.
package com.bytedance.ies.g.b;

import com.bytedance.ies.jsbridge.core.BridgeContext;
import com.bytedance.ies.jsbridge.core.JsBridge2;

public class s extends JsBridge2 {
    /** Set once the page is gone; no more events are sent. */
    public volatile boolean released;
    private final BridgeContext.EventSender sender;

    public s(BridgeContext.EventSender sender) {
        this.sender = sender;
    }

    public void sendJsEvent(String event, Object data) {
        if (!released && sender != null) {
            sender.sendJsEvent(event, data);
        }
    }
}
