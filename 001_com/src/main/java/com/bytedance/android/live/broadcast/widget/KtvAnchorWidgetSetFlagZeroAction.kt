/*
 * Sets maxLength to 0 on a given LyricStyle, as a Kotlin function that can be passed wherever a
 * style-configuring lambda is expected.
 */
package com.bytedance.android.live.broadcast.widget

import com.bytedance.android.livesdk.lyrics.style.LyricStyle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object KtvAnchorWidgetSetFlagZeroAction: Function1<LyricStyle, Unit> {
    override fun invoke(style: LyricStyle) {
        if (PatchProxy.proxy(arrayOf<Any>( style ), this, changeQuickRedirect, false, 4440).isSupported) {
            return
        }
        // The style is changed in place, and nothing happens when PatchProxy claims the call.
        style.maxLength = 0
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
