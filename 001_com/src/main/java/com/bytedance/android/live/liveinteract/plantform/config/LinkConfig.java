package com.bytedance.android.live.liveinteract.plantform.config;

/** Link-mic defaults: the link state an audio link starts from and returns to (0, not linked). */
public final class LinkConfig {
    public static int defaultLinkState = 0;

    private LinkConfig() {
    }
}
