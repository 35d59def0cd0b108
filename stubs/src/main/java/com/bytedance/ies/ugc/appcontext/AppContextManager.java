// Stands in for AppContextManager of the app-context library (com.bytedance.ies.ugc.appcontext),
// which no registry serves: the application's context and channel, read from the running
// application.
package com.bytedance.ies.ugc.appcontext;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class AppContextManager {
    public static final AppContextManager INSTANCE = new AppContextManager();

    private AppContextManager() {
    }

    public Context getApplicationContext() {
        return AppContextHolder.getContext();
    }

    /** The distribution channel: the application's "channel" meta-data, or "" without one. */
    public String getChannel() {
        Context context = getApplicationContext();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object channel = info.metaData == null ? null : info.metaData.get("channel");
            return channel == null ? "" : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
