package com.bytedance.android.livesdk.feed;

/**
 * The feed's switches: whether a room card shows its anchor's avatar instead of its cover.
 */
public final class FeedSettings {
    public static boolean useAvatarCover;

    private FeedSettings() {
    }
}
