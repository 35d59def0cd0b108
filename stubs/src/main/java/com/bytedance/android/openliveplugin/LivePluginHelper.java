/*
 * Stand-in for the live plugin's entry class (the live plugin itself is not rebuilt): it hands out
 * the plugin's services.
 */
package com.bytedance.android.openliveplugin;

public class LivePluginHelper {
    private static final LiveBroadcastService broadcastService = new LiveBroadcastService();

    public static LiveBroadcastService getLiveBroadcastService() {
        return broadcastService;
    }

    private static final OuterLiveService liveRoomService = new OuterLiveService();

    /**
     * The service for other SDKs, that the video SDK reaches by reflection (AwemeReflectFacade).
     */
    public static OuterLiveService getLiveRoomService() {
        return liveRoomService;
    }
}
