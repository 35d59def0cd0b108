package com.bytedance.android.livesdkapi.config;

/**
 * Switches of the live SDK that the host may set before a room opens.
 */
public final class LiveConfig {
    /** The daily rank rows show each user's score instead of the gap to the place above. */
    public static boolean showRankScore;

    private LiveConfig() {
    }
}
