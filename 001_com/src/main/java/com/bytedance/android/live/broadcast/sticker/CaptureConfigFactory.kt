/*
 * Acts as a no-argument function that builds a new default CaptureConfig on every invoke.
 * PatchProxy may substitute its own result first. Nothing is cached between calls.
 */
package com.bytedance.android.live.broadcast.sticker

import com.bytedance.android.live.broadcast.stream.capture.config.CaptureConfig
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal object CaptureConfigFactory : Function0<CaptureConfig> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): CaptureConfig {
        val patch = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 2154)
        return if (patch.isSupported) {
            patch.result as CaptureConfig
        } else {
            CaptureConfig()
        }
    }
}
