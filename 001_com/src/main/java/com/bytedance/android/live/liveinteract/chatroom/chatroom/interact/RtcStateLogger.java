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

    /**
     * An RTC engine event of a link ("rtc_on_info", "rtc_on_error") to the link log: its kind, code,
     * arguments and error message, each when given.
     */
    public static void logEvent(String event, int what, long code, Object[] args, Exception exception) {
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("type", String.valueOf(what));
        params.put("code", String.valueOf(code));
        if (args != null && args.length > 0) {
            params.put("args", java.util.Arrays.toString(args));
        }
        if (exception != null) {
            params.put("error_msg", String.valueOf(exception.getMessage()));
        }
        LiveInteractLogger.log(event, params, com.bytedance.android.live.linkpk.LinkPkDataManager.getInstance());
    }
}
