/*
 * Writes link-mic monitor events to the Android log under a single tag and keeps no state between
 * calls. The many named helpers each fix an event name and then hand off to one of four writers:
 * logEvent, logThrowable, logDuration or logStep. The writer a helper reaches decides the shape of
 * its line and whether it goes out at info or error level.
 */
package com.bytedance.android.live.liveinteract.api.log;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

/**
 * The link-mic monitor log: durations, failures and RTC events of the link-mic and PK flows, each
 * written as one line under the tag "LiveInteract" with its event name and values.
 */
public final class LiveInteractLogger {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = "LiveInteract";
    public static final String EVENT_LINK_CONTROL = "ttlive_link_control";
    /**
     * A value callers can pass as logError's errorType; it then prints as error_type=api.
     */
    public static final String ERROR_TYPE_API = "api";

    /**
     * There are no instances; every member is static.
     */
    private LiveInteractLogger() {
    }

    /** Writes one event line with its values; dataHolder is the PK state the event belongs to. */
    public static void logEvent(String event, Map<String, String> params, Object dataHolder) {
        // The event name comes first and each map entry follows as " key=value" in the map's own
        // iteration order; for example, event x with {a=1} gives "x a=1".
        StringBuilder line = new StringBuilder(event);
        // A null map logs only the bare event name.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                line.append(' ').append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        Log.i(TAG, line.toString());
    }

    /**
     * Produces the same line as logEvent.
     */
    public static void log(String event, Map<String, String> params, Object dataHolder) {
        logEvent(event, params, dataHolder);
    }

    public static void logThrowable(String event, Throwable throwable) {
        Log.e(TAG, event, throwable);
    }

    public static void log(String event, Throwable throwable) {
        logThrowable(event, throwable);
    }

    public static void logError(String event, String errorType, Throwable throwable) {
        // For example, logError("e", "api", t) writes "e error_type=api" at error level, along
        // with t's stack trace.
        Log.e(TAG, event + " error_type=" + errorType, throwable);
    }

    public static void logError(String event, Throwable throwable) {
        // Unlike the three-argument overload, this one adds no error_type and writes just the
        // event name with the throwable.
        logThrowable(event, throwable);
    }

    public static void logError(Throwable throwable) {
        // Errors that have no event name of their own share ttlive_link_error; LogErrorConsumer
        // sends Rx request errors here.
        logThrowable("ttlive_link_error", throwable);
    }

    public static void reportError(Throwable throwable) {
        logThrowable("ttlive_link_request_error", throwable);
    }

    public static void logDuration(String event, long duration) {
        // The duration is printed exactly as given, in whatever unit the caller measured it.
        Log.i(TAG, event + " duration=" + duration);
    }

    public static void reportUptime(long duration) {
        logDuration("ttlive_link_request", duration);
    }

    public static void logOpenBattleSuccess(long duration) {
        logDuration("ttlive_open_battle_success", duration);
    }

    public static void logOpenBattleFailure(Throwable throwable) {
        logThrowable("ttlive_open_battle_failure", throwable);
    }

    public static void logBattleStatsSuccess(long duration) {
        logDuration("ttlive_battle_stats_success", duration);
    }

    public static void logBattleStatsFailure(Throwable throwable) {
        logThrowable("ttlive_battle_stats_failure", throwable);
    }

    public static void logBattleInfoDuration(long duration) {
        logDuration("ttlive_battle_info_success", duration);
    }

    public static void logBattleInfoError(Throwable throwable) {
        logThrowable("ttlive_battle_info_failure", throwable);
    }

    public static void logPermissionCheck() {
        // Each step becomes an info line of the form "ttlive_link_step step=<name>" through
        // logStep.
        logStep("permission_check");
    }

    public static void logCheckPermission() {
        // Writes the same line as logPermissionCheck.
        logPermissionCheck();
    }

    public static void logPermissionGranted() {
        logStep("permission_granted");
    }

    public static void logVerifyStart() {
        logStep("verify_start");
    }

    public static void logPluginCheck() {
        logStep("plugin_check");
    }

    /**
     * Steps are info lines, and the step name is appended without any check.
     */
    private static void logStep(String step) {
        Log.i(TAG, "ttlive_link_step step=" + step);
    }
}
