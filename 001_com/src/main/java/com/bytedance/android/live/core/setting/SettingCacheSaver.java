/*
 * A consumer that writes one setting JSON object, captured with its key at construction, into the
 * SDK's shared-preferences cache. The emitted Integer is cast, but its value is not used.
 */
package com.bytedance.android.live.core.setting;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.keva.SharedPreferencesProvider;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

public final class SettingCacheSaver implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final String key;
    private final JSONObject json;

    SettingCacheSaver(String key, JSONObject json) {
        this.key = key;
        this.json = json;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 7582).isSupported) {
            return;
        }
        String key = this.key;
        JSONObject json = this.json;
        Integer integer = (Integer) obj;
        // If SettingsCache's patch point takes over the write, nothing is stored here.
        if (!PatchProxy.proxy(new Object[]{key, json, integer}, null, SettingsCache.patchRedirect, true, 7603).isSupported) {
            // Persists the setting JSON under its key in the SDK's shared preferences
            SharedPreferencesProvider.getSharedPreferences(SettingsCache.getContext(), "ttlive_sdk_shared_pref_cache", 0).edit()
                    .putString(key, json.toString()).apply();
        }
    }
}
