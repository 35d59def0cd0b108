/*
 * Declares a LiveService whose one method returns a SettingKeyProvider.
 */
package com.bytedance.android.live.core.broadcast

import com.bytedance.android.live.base.LiveService

interface IBroadcastCoreService : LiveService {
    fun getLiveEffectAbHelper(): SettingKeyProvider
}
