/*
 * Acts as a no-argument function that builds a new BeautyCapture on every invoke, unless a
 * PatchProxy patch returns one instead. No instance is kept, so each caller gets its own.
 */
package com.bytedance.android.live.broadcast.sticker

import com.bytedance.android.live.broadcast.stream.capture.config.BeautyCapture
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal object CaptureProviderFactory : Function0<BeautyCapture> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): BeautyCapture {
        val patch = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 2153)
        return if (patch.isSupported) {
            patch.result as BeautyCapture
        } else {
            BeautyCapture()
        }
    }
}
