package com.bytedance.android.live.core.setting;

/** A setting of a group read by name, as the server or this device set it ({@link SettingsCache}). */
public final class SettingUtil {
    private SettingUtil() {
    }

    public static <T> T getValue(String group, String name, Class<T> type, T defaultValue) {
        return SettingsCache.getTypedValue(group, name, type, defaultValue, true);
    }
}
