/*
 * Static helpers turn each chat room action into one info-level Android log line. Every public
 * method builds a space-separated key=value string and hands it, with a fixed event name, to log.
 * The log-prefixed methods only forward to their report or track counterpart, so either name
 * writes the same line.
 */
package com.bytedance.android.live.liveinteract.plantform.effect;

import android.util.Log;

/**
 * Logs what the host, a manager or a guest does in the audio and video chat room (invite, kick
 * out, mute, disconnect, reject) with where it was done, under the tag "ChatroomTracker".
 */
public final class ChatroomTracker {
    static final String TAG = "ChatroomTracker";

    private ChatroomTracker() {
    }

    /**
     * Joins the event and values with one space; for example, log("e", "reason=busy") writes "e
     * reason=busy".
     */
    static void log(String event, String values) {
        Log.i(TAG, event + " " + values);
    }

    public static void reportInvite(String role, long userId, String requestPage) {
        // String concatenation writes the long id in decimal and a null role or page as the text
        // "null", so no null check is needed; for example, role "host", id 42 and page "panel"
        // give "role=host to_user_id=42 request_page=panel".
        log("livesdk_guest_connection_invite", "role=" + role + " to_user_id=" + userId + " request_page=" + requestPage);
    }

    public static void reportKickOut(long userId, String role) {
        log("livesdk_guest_connection_kick_out", "to_user_id=" + userId + " role=" + role);
    }

    public static void logKickOut(long userId, String role) {
        reportKickOut(userId, role);
    }

    public static void trackReason(String reason) {
        log("livesdk_guest_connection_reject", "reason=" + reason);
    }

    public static void logReject(String reason) {
        trackReason(reason);
    }

    public static void trackDisconnect(String requestPage) {
        log("livesdk_guest_connection_self_disconnect", "request_page=" + requestPage);
    }

    public static void logSelfDisconnect(String requestPage) {
        trackDisconnect(requestPage);
    }

    public static void trackSilence(String requestPage) {
        log("livesdk_guest_connection_silence", "request_page=" + requestPage);
    }

    public static void logSelfMuteClick(String requestPage) {
        trackSilence(requestPage);
    }

    public static void trackUnsilence(String requestPage) {
        log("livesdk_guest_connection_unsilence", "request_page=" + requestPage);
    }

    public static void logSelfUnmuteClick(String requestPage) {
        trackUnsilence(requestPage);
    }
}
