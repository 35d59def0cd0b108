// Stands in for the analytics SDK under its older name (com.ss.android.common.applog), which no
// registry serves: the ids that com.bytedance.applog.AppLog (stubs) made and kept.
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
