/*
 * Acts as a no-argument function that creates a new ReshapeCapture on every invoke, unless a
 * PatchProxy patch returns one instead. Each caller gets a separate instance.
 */
package com.bytedance.android.live.broadcast.sticker

import com.bytedance.android.live.broadcast.stream.capture.config.ReshapeCapture
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal object TouchEffectFactory : Function0<ReshapeCapture> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): ReshapeCapture {
        val patch = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 2155)
        return if (patch.isSupported) {
            patch.result as ReshapeCapture
        } else {
            ReshapeCapture()
        }
    }
}
