/*
 * Holds one eagerly created instance with an enabled flag and a scene string, which stay false and
 * null until they are set.
 */
package com.bytedance.android.livesdk.analytics;

public final class FeedMonitorConfig {
    public static FeedMonitorConfig instance = new FeedMonitorConfig();
    private static String sceneKey = "ttlive_feed_first_frame_scene_monitor_all";
    public boolean enabled;
    public String scene;

    private FeedMonitorConfig() {
    }
}
