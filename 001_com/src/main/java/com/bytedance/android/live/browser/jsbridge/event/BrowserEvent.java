package com.bytedance.android.live.browser.jsbridge.event;

/**
 * Event that a page's bridge posts on the live EventBus; its subscribers react to its arrival alone.
 */
public final class BrowserEvent {
}
