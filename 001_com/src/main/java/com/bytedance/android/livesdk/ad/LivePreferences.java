package com.bytedance.android.livesdk.ad;

/**
 * The broadcast's preferences kept between starts.
 */
public final class LivePreferences {
    /** The start-live preview's camera orientation: 0 landscape, 1 portrait. */
    public static final CachedValue<Integer> ORIENTATION_TYPE = new CachedValue<>("live_preview_orientation_type", 1);

    private LivePreferences() {
    }
}
