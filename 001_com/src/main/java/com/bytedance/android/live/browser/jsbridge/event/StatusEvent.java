package com.bytedance.android.live.browser.jsbridge.event;

/**
 * Posted on the live EventBus by the page's status bridge call, with the status the page gave.
 */
public final class StatusEvent {
    public int status;
}
