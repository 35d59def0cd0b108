package com.bytedance.android.live.browser.jsbridge.event;

/**
 * Posted by the page's visibility bridge method with the page's raw "visible" value (0 when the
 * page leaves it out).
 */
public final class VisibilityEvent {
    public final int visible;

    public VisibilityEvent(int visible) {
        this.visible = visible;
    }
}
