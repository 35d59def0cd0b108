package com.bytedance.android.livesdkapi.config;

/** Switches the host sets before the live SDK starts. */
public final class LiveSdkConfig {
    /** Counts read "1.2k"/"3m" rather than in the local units. */
    public static boolean useEnglishUnits;
    /** The link-mic engine is always the Zego one. */
    public static boolean forceZegoVendor;
    /** Room notices are not shown in the chat. */
    public static boolean hideRoomNotify;

    private LiveSdkConfig() {
    }
}
