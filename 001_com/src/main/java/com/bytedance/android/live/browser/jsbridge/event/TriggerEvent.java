package com.bytedance.android.live.browser.jsbridge.event;

/**
 * Posted on the live EventBus by the page's trigger bridge call; it carries nothing.
 */
public final class TriggerEvent {
}
