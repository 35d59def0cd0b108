/*
 * A consumer that installs a freshly received settings JSON object as the SDK's global settings.
 * It stores the object in SettingsCache's in-memory JSON cache under the key that
 * SettingsFacade.getGlobalSetting reads. It then drops the parsed values, so later reads parse the
 * new JSON again, and schedules SettingCacheSaver to persist the object on the IO scheduler. Null
 * input is ignored.
 */
package com.bytedance.android.live.core.setting;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public final class SettingsCacheUpdater implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    static final Consumer INSTANCE = new SettingsCacheUpdater();

    private SettingsCacheUpdater() {
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 7584).isSupported) {
            return;
        }
        JSONObject object = (JSONObject) obj;
        // Two nested SettingsCache patch points can each take over, and the null check is repeated
        // at each level.
        if (!PatchProxy.proxy(new Object[]{object}, null, SettingsCache.patchRedirect, true, 7597).isSupported && object != null) {
            if (!PatchProxy.proxy(new Object[]{"key_ttlive_sdk_setting", object}, null, SettingsCache.patchRedirect, true, 7586).isSupported
                    && object != null) {
                SettingsCache.jsonCache.put("key_ttlive_sdk_setting", object);
                // The parsed cache is cleared before the save is scheduled, so reads right after
                // this call rebuild from the new JSON instead of stale parsed values.
                SettingsCache.parsedValueCache.clear();
                if (SettingsCache.parsedValueCache.get("key_ttlive_sdk_setting") != null) {
                    SettingsCache.parsedValueCache.get("key_ttlive_sdk_setting").clear();
                }
                // Writes the new settings to disk off the main thread
                Observable.just(1).observeOn(Schedulers.io()).subscribe(new SettingCacheSaver("key_ttlive_sdk_setting", object));
            }
        }
    }
}
