package com.bytedance.android.livesdk.config

import com.bytedance.android.live.core.setting.SettingKey

/** Reads a setting's value (the server's, else its default). */
object SettingsConfig {
    @JvmStatic
    fun <T> get(key: SettingKey<T>): T = key.value
}
