/*
 * Acts as a no-argument function that creates a new EventReporter from this package on each
 * invoke. A PatchProxy patch may return its own reporter instead.
 */
package com.bytedance.android.live.broadcast.sticker

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal object EffectCallbackFactory : Function0<EventReporter> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): EventReporter {
        val patch = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 2156)
        return if (patch.isSupported) {
            patch.result as EventReporter
        } else {
            EventReporter()
        }
    }
}
