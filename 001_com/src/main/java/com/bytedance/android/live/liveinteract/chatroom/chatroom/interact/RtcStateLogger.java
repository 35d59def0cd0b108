package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact;

import android.util.Log;

import com.bytedance.android.live.liveinteract.api.log.LiveInteractLogger;

/**
 * Logs the RTC engine's state changes and errors of a link: the state or vendor it was in, the
 * kind of event and its code, and for errors the description, the side (anchor or audience) and
 * the link mode.
 */
public final class RtcStateLogger {
    private RtcStateLogger() {
    }

    public static void log(String state, int type, int code) {
        Log.i(LiveInteractLogger.TAG, "ttlive_rtc_state state=" + state + " type=" + type + " code=" + code);
    }

    public static void logStatus(String state, int type, int code) {
        log(state, type, code);
    }

    public static void logVendorState(String vendor, int type, int code) {
        log(vendor, type, code);
    }

    public static void log(int type, int code, String desc, String role, String mode, String state) {
        Log.w(LiveInteractLogger.TAG, "ttlive_rtc_error type=" + type + " code=" + code + " desc=" + desc
            + " role=" + role + " mode=" + mode + " state=" + state);
    }

    public static void logError(int type, int code, String desc, String role, String mode, String state) {
        log(type, code, desc, role, mode, state);
    }
}
