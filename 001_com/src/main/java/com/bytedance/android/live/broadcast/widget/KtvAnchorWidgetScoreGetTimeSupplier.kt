/*
 * Reads the LIVE_KTV_SCORE_GET_TIME setting each time it is invoked, as a Kotlin function that
 * returns a nullable Long.
 */
package com.bytedance.android.live.broadcast.widget

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object KtvAnchorWidgetScoreGetTimeSupplier: Function0<Long?> {
    override fun invoke(): Long? {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 4472)
        if (result.isSupported) {
            // A supported PatchProxy call supplies the value, cast to Long?, in place of the
            // setting.
            return result.result as Long?
        }
        // This object keeps no copy of the setting, so each call reads it afresh.
        return LiveConfigSettingKeys.LIVE_KTV_SCORE_GET_TIME.value
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
