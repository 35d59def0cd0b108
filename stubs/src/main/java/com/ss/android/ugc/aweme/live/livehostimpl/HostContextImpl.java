// Stands in for the host app's HostContextImpl (not in the tree): the running application's
// context, label, version and channel, and the device's id.
package com.ss.android.ugc.aweme.live.livehostimpl;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livehostapi.foundation.provider.IHostContextProvider;
import com.bytedance.ies.ugc.appcontext.AppContextManager;

/**
 * Answers the SDK's questions about the app from the application context: its label, channel,
 * package version code (0 when the package is not found), ANDROID_ID or an empty string, and no
 * underage protection.
 */
public final class HostContextImpl implements IHostContextProvider, IHostContext {
    /** The host app's id on the live platform. */
    public static final int APP_ID = 1128;

    @Override
    public Context context() {
        return AppContextManager.INSTANCE.getApplicationContext();
    }

    @Override
    public int appId() {
        return APP_ID;
    }

    @Override
    public String appName() {
        Context context = context();
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    @Override
    public String getChannel() {
        return AppContextManager.INSTANCE.getChannel();
    }

    @Override
    public String getVersionCode() {
        return String.valueOf(getUpdateVersionCode());
    }

    @Override
    public int getUpdateVersionCode() {
        try {
            PackageInfo info = context().getPackageManager().getPackageInfo(context().getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    @Override
    public String getServerDeviceId() {
        String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    @Override
    public boolean isNeedProtectUnderage() {
        return false;
    }
}
