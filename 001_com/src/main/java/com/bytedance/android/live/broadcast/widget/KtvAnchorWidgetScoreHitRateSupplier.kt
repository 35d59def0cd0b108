/*
 * Reads the LIVE_KTV_SCORE_HIT_RATE setting on every invocation, as a Kotlin function that returns
 * a nullable Int.
 */
package com.bytedance.android.live.broadcast.widget

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object KtvAnchorWidgetScoreHitRateSupplier: Function0<Int?> {
    override fun invoke(): Int? {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 4442)
        if (result.isSupported) {
            // If PatchProxy handles the call, its result is cast to Int? and returned.
            return result.result as Int?
        }
        // The setting is read on each call rather than stored here.
        return LiveConfigSettingKeys.LIVE_KTV_SCORE_HIT_RATE.value
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
