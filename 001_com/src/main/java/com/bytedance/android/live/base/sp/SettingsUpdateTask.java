/*
 * Callable that keeps the SharedPreferences and JsonObject given at construction and, when called,
 * returns what TTLiveSettingUtil's updateSettings lambda returns for that pair. Its constructor is
 * package-private, so only code in this package can create one.
 */
package com.bytedance.android.live.base.sp;

import android.content.SharedPreferences;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.Callable;

public final class SettingsUpdateTask implements Callable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SharedPreferences preferences;
    private final JsonObject settingsJson;

    SettingsUpdateTask(SharedPreferences sharedPreferences, JsonObject jsonObject) {
        this.preferences = sharedPreferences;
        this.settingsJson = jsonObject;
    }

    @Override
    public final Object call() throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 246);
        // If PatchProxy reports the call as supported, its result is returned and the lambda never
        // runs.
        return proxyResult.isSupported ? proxyResult.result : TTLiveSettingUtil._lambda$updateSettings$0$TTLiveSettingUtil(this.preferences, this.settingsJson);
    }
}
