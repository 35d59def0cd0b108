package com.bytedance.android.livesdk.feed;

/**
 * The feed cards' cover switches: the anchor's avatar as a room's cover, and whether the kinds of
 * cover images (by their urls) are counted for each card type. Both off unless set.
 */
public final class ViewPostRunnable {
    public static boolean avatarAsCover;
    public static boolean imageTypeRecordEnabled;

    private ViewPostRunnable() {
    }
}
