/*
 * Every public method builds an extra map, starting from log_id on success or error_msg on
 * failure. It adds its request's ids and passes the map to log under a fixed key. Successes report
 * status 0 with the measured duration; failures report status 1 with a duration of 0.
 */
package com.bytedance.android.livesdk.gift.platform.core;

import com.bytedance.android.live.core.log2.EventReporter;
import com.bytedance.android.livesdk.log.LiveLogger;
import com.bytedance.android.livesdk.report.log.LogCategory;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;

/**
 * Reports how the gift requests went (gift list, prop list, prop refresh, sending) and the asset
 * cache: each as a status (0 success, 1 failure) with the duration or error message to the monitor
 * ("_all" keys), the event log ("_error" keys) and the live log, as PropListErrorConsumer does.
 */
public final class GiftLogger {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * No instances: all members are static.
     */
    private GiftLogger() {
    }

    /**
     * "ttlive_send_gift_status" becomes "ttlive_send_gift_status_all".
     */
    public static String getMonitorKey(String key) {
        return key + "_all";
    }

    /**
     * "ttlive_send_gift_status" becomes "ttlive_send_gift_status_error".
     */
    public static String getLogKey(String key) {
        return key + "_error";
    }

    /**
     * Gives the same key as getMonitorKey.
     */
    public static String createEvent(String name) {
        return getMonitorKey(name);
    }

    private static void log(String key, int status, long duration, HashMap<String, Object> extra) {
        // Only the "_all" report carries the duration; the "_error" report carries the status
        // alone, and the live log gets the bare key.
        EventReporter.monitorStatusAndDuration(getMonitorKey(key), status, duration, extra);
        EventReporter.monitorStatus(getLogKey(key), status, extra);
        LiveLogger.getInstance().logStatus(LogCategory.Gift.info, key, status, extra);
    }

    private static HashMap<String, Object> success(String logId) {
        HashMap<String, Object> extra = new HashMap<>();
        // The caller fills the map further, so each call returns a new one.
        extra.put("log_id", logId);
        return extra;
    }

    private static HashMap<String, Object> failure(Throwable error) {
        HashMap<String, Object> extra = new HashMap<>();
        // A null error still adds the key, with a null value, which HashMap allows.
        extra.put("error_msg", error == null ? null : error.getMessage());
        return extra;
    }

    public static void logGiftListSuccess(long userId, long roomId, String logId, long duration) {
        HashMap<String, Object> extra = success(logId);
        extra.put("user_id", userId);
        extra.put("room_id", roomId);
        log("ttlive_gift_list_status", 0, duration, extra);
    }

    public static void logGiftListFailure(long userId, long roomId, Throwable error) {
        HashMap<String, Object> extra = failure(error);
        extra.put("user_id", userId);
        extra.put("room_id", roomId);
        log("ttlive_gift_list_status", 1, 0L, extra);
    }

    public static void logPropListSuccess(long userId, long roomId, String logId, long duration) {
        HashMap<String, Object> extra = success(logId);
        extra.put("user_id", userId);
        extra.put("room_id", roomId);
        log("ttlive_prop_list_status", 0, duration, extra);
    }

    public static void logPropListFailure(long userId, long roomId, Throwable error) {
        HashMap<String, Object> extra = failure(error);
        extra.put("user_id", userId);
        extra.put("room_id", roomId);
        log("ttlive_prop_list_status", 1, 0L, extra);
    }

    public static void logRefreshSuccess(long propId, long requestId, String logId, long duration) {
        HashMap<String, Object> extra = success(logId);
        extra.put("prop_id", propId);
        extra.put("request_id", requestId);
        log("ttlive_prop_refresh_status", 0, duration, extra);
    }

    public static void logRefreshFailure(long propId, long requestId, Throwable error) {
        HashMap<String, Object> extra = failure(error);
        extra.put("prop_id", propId);
        extra.put("request_id", requestId);
        log("ttlive_prop_refresh_status", 1, 0L, extra);
    }

    public static void logSendSuccess(long giftId, long count, String logId, long duration) {
        HashMap<String, Object> extra = success(logId);
        extra.put("gift_id", giftId);
        extra.put("count", count);
        log("ttlive_send_gift_status", 0, duration, extra);
    }

    public static void logSendFailure(long giftId, long count, Throwable error) {
        HashMap<String, Object> extra = failure(error);
        extra.put("gift_id", giftId);
        extra.put("count", count);
        log("ttlive_send_gift_status", 1, 0L, extra);
    }

    public static void logAssetCacheStats(int fileCount, long totalBytes, long seconds, float bytesPerSecond,
                                          float secondsPerFile) {
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("file_count", fileCount);
        extra.put("total_bytes", totalBytes);
        extra.put("bytes_per_second", bytesPerSecond);
        extra.put("seconds_per_file", secondsPerFile);
        // The duration arrives in seconds and is passed on in milliseconds, so 3 seconds reports
        // 3000; the stats are always logged with status 0.
        log("ttlive_gift_asset_cache", 0, seconds * 1000, extra);
    }
}
