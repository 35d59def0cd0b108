package com.bytedance.android.livesdkapi.config;

/** The host's switches for how the live SDK lays out its text. */
public final class LiveApiConfig {
    /** Whether a chat line runs right to left in a right-to-left locale; the host may turn it off. */
    public static boolean useRtlDirection = true;

    private LiveApiConfig() {
    }
}
