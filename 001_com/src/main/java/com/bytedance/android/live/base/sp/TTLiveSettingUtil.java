package com.bytedance.android.live.base.sp;

import android.content.SharedPreferences;

import com.bytedance.android.live.core.log.LiveLogger;
import com.bytedance.android.live.core.setting.SettingsCache;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Keeps the live SDK's settings from the server in the given preferences (under the key the
 * settings cache reads), written off the main thread.
 */
public final class TTLiveSettingUtil {
    private TTLiveSettingUtil() {
    }

    public static void updateSettings(SharedPreferences preferences, JsonObject settings) {
        if (preferences == null || settings == null) {
            return;
        }
        Observable.fromCallable(new SettingsUpdateTask(preferences, settings)).subscribeOn(Schedulers.io())
                .subscribe(SettingsSaveConsumer.INSTANCE, error -> LiveLogger.warn("TTLiveSettingUtil", "settings not saved: " + error));
    }

    /** Writes the settings; true when they were written. */
    static Boolean _lambda$updateSettings$0$TTLiveSettingUtil(SharedPreferences preferences, JsonObject settings) {
        return preferences.edit().putString(SettingsCache.GLOBAL_SETTINGS, settings.toString()).commit();
    }

    static void _lambda$updateSettings$1$TTLiveSettingUtil(Boolean saved) {
        if (!Boolean.TRUE.equals(saved)) {
            LiveLogger.warn("TTLiveSettingUtil", "settings not saved");
        }
    }
}
