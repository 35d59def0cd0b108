/*
 * Stands in for the host app's AppLog (com.ss.android.common.applog), which no registry serves: the
 * device, install and session ids, as the analytics replacement com.bytedance.applog.AppLog made
 * and keeps them (empty before it is initialised).
 */
package com.ss.android.common.applog;

public final class AppLog {
    private AppLog() {
    }

    public static String getServerDeviceId() {
        return com.bytedance.applog.AppLog.getDid();
    }

    public static String getInstallId() {
        return com.bytedance.applog.AppLog.getIid();
    }

    public static String getSessionKey() {
        return com.bytedance.applog.AppLog.getSsid();
    }
}
