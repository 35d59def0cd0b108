package com.bytedance.android.livehostapi.platform.preference;

/** The host preferences that the live SDK reads, each with its stored name and its default. */
public enum PreferenceKey {
    /** Whether the viewer sends lucky boxes that open after a delay. */
    SEND_DELAY_RED_ENVELOPE("live_send_delay_red_envelope", false);

    public final String key;
    public final boolean defaultValue;

    PreferenceKey(String key, boolean defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
