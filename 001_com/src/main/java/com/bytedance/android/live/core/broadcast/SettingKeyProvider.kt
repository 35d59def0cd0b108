/*
 * Declares a provider that returns a list of setting keys for a given Context and boolean flag.
 */
package com.bytedance.android.live.core.broadcast

import android.content.Context
import com.bytedance.android.live.core.setting.SettingKey

interface SettingKeyProvider {
    fun getSettingKeys(context: Context, isSwing: Boolean): List<SettingKey<Any>>
}
