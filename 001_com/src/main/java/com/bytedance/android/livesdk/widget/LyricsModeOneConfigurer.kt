/*
 * Function object that sets a LyricStyle's maxLength to 1 when applied; as a Kotlin object, one
 * shared instance serves every caller.
 */
package com.bytedance.android.livesdk.widget

import com.bytedance.android.livesdk.lyrics.style.LyricStyle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object LyricsModeOneConfigurer : (LyricStyle) -> Unit {

    override fun invoke(style: LyricStyle) {
        if (PatchProxy.proxy(arrayOf<Any?>(style), this, changeQuickRedirect, false, 39576).isSupported) {
            return
        }
        style.maxLength = 1
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
