/*
 * The static entry point for reading live SDK settings. Metadata getters forward to the SettingKey
 * itself, and value getters forward to SettingsCache. Global values are looked up under the same
 * "key_ttlive_sdk_setting" entry that SettingsCacheUpdater fills. The class also holds
 * process-wide flags for initialization and debug mode, plus one shared Gson instance.
 */
package com.bytedance.android.live.core.setting;

import com.bytedance.android.live.GsonProvider;
import com.bytedance.livesdk.debug.LiveDebugConfig;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Type;

public final class SettingsFacade {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Written only by markInitialized and read by isInitialized; nothing else in this class sets
     * it.
     */
    private static boolean initialized;
    /**
     * When true, isDebugEnabled reports debug mode regardless of LiveDebugConfig.isDebug. It is
     * private and starts false.
     */
    private static boolean forceDebug;
    /**
     * Taken from GsonProvider once, when the class loads, and returned by getGson, so all callers
     * share one instance.
     */
    private static Gson gson = GsonProvider.getGson();

    /**
     * Each metadata getter below forwards to the key unless the patch proxy takes over, so a null
     * key throws NullPointerException.
     */
    public static String getSettingName(SettingKey settingKey) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{settingKey}, null, patchRedirect, true, 7644);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return settingKey.getName();
    }

    public static String getSettingDescription(SettingKey settingKey) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{settingKey}, null, patchRedirect, true, 7638);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return settingKey.getDescription();
    }

    public static Type getSettingType(SettingKey settingKey) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{settingKey}, null, patchRedirect, true, 7637);
        if (proxy.isSupported) {
            return (Type) proxy.result;
        }
        return settingKey.getType();
    }

    public static String[] getSettingOptions(SettingKey settingKey) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{settingKey}, null, patchRedirect, true, 7632);
        if (proxy.isSupported) {
            return (String[]) proxy.result;
        }
        return settingKey.getOption();
    }

    public static <T> T getSettingDefault(SettingKey<T> settingKey) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{settingKey}, null, patchRedirect, true, 7636);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        return settingKey.getDefaultValue();
    }

    public static void markInitialized(boolean value) {
        initialized = value;
    }

    /**
     * Reflects the value last passed to markInitialized.
     */
    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isDebugEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 7642);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        } else if (forceDebug) {
            return true;
        } else {
            return LiveDebugConfig.isDebug;
        }
    }

    public static String getStringOrDefault(String key, String defaultValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, defaultValue}, null, patchRedirect, true, 7630);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Only a null from SettingsCache falls back to defaultValue. Any non-null string, even an
        // empty one, is returned unchanged.
        String stringValue = SettingsCache.getStringValue(key);
        return stringValue != null ? stringValue : defaultValue;
    }

    public static String getSettingValue(SettingKey settingKey) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{settingKey}, null, patchRedirect, true, 7646);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return SettingsCache.getValueString(settingKey);
    }

    public static boolean getBooleanSetting(SettingKey settingKey, String value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{settingKey, value}, null, patchRedirect, true, 7643);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        return SettingsCache.getKeyedBooleanValue(settingKey, value);
    }

    public static <T> T getTypedSetting(String group, String name, Type type, T defaultValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{group, name, type, defaultValue}, null, patchRedirect, true, 7634);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        // The trailing false is a fixed flag passed to SettingsCache.getTypedValue.
        // TypedSettingKey reads app settings through this method with the "TT_APP_SETTING" group.
        return SettingsCache.getTypedValue(group, name, type, defaultValue, false);
    }

    public static Object getRawSetting(String group, String name) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{group, name}, null, patchRedirect, true, 7635);
        if (proxy.isSupported) {
            return proxy.result;
        }
        return SettingsCache.getRawValue(group, name);
    }

    public static String getGlobalSetting(SettingKey settingKey) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{settingKey}, null, patchRedirect, true, 7645);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Reads from the "key_ttlive_sdk_setting" entry, which holds the JSON that
        // SettingsCacheUpdater stores on each settings update.
        return SettingsCache.getKeyedValue("key_ttlive_sdk_setting", settingKey);
    }

    public static Gson getGson() {
        return gson;
    }
}
