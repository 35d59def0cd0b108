package com.bytedance.android.livesdkapi.config;

/**
 * Switches that the host sets once for the whole live SDK; each is read where it applies, on
 * every use.
 */
public final class LiveSdkConfig {
    /** Counts shown with k/m units instead of "w". */
    public static boolean useEnglishUnits;
    /** Link-mic calls go through the Zego vendor whatever the room says. */
    public static boolean forceZegoVendor;
    /** Room notices (member messages) are not announced. */
    public static boolean hideRoomNotify;

    private LiveSdkConfig() {
    }
}
