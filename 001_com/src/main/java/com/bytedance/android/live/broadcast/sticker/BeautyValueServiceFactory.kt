/*
 * Acts as a no-argument function that returns a new BeautyValueService on every invoke, unless a
 * PatchProxy patch supplies the instance. Nothing is cached, so separate callers never share an
 * instance through it.
 */
package com.bytedance.android.live.broadcast.sticker

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal object BeautyValueServiceFactory : Function0<BeautyValueService> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): BeautyValueService {
        val patch = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 2149)
        return if (patch.isSupported) {
            patch.result as BeautyValueService
        } else {
            BeautyValueService()
        }
    }
}
