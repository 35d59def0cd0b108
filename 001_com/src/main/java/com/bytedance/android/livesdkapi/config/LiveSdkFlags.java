package com.bytedance.android.livesdkapi.config;

/**
 * Switches a host sets for the whole live SDK.
 */
public final class LiveSdkFlags {
    /** When true, chat messages show no user honor icon. */
    public static boolean hideUserHonor;

    /** When true, link-mic always talks through the ZEGO engine, whatever the settings say. */
    public static boolean zegoOnly;

    private LiveSdkFlags() {
    }
}
