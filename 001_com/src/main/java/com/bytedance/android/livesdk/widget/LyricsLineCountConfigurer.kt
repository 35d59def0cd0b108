package com.bytedance.android.livesdk.widget

import com.bytedance.android.livesdk.lyrics.style.LyricStyle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LyricsLineCountConfigurer(private val lineCount: Int) : (LyricStyle) -> Unit {

    override fun invoke(style: LyricStyle) {
        if (PatchProxy.proxy(arrayOf<Any?>(style), this, changeQuickRedirect, false, 39575).isSupported) {
            return
        }
        // Clamps the value to 1 or 2 lines: 2 or more gives 2, and 1 or less (including zero and
        // negatives) gives 1.
        style.lineCount = if (lineCount >= 2) 2 else 1
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
