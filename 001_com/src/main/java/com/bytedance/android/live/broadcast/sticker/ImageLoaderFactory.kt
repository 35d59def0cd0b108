/*
 * Acts as a no-argument function that builds a new ImageLoader on each invoke, unless a PatchProxy
 * patch returns one. No instance is reused.
 */
package com.bytedance.android.live.broadcast.sticker

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal object ImageLoaderFactory : Function0<ImageLoader> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): ImageLoader {
        val patch = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 2152)
        return if (patch.isSupported) {
            patch.result as ImageLoader
        } else {
            ImageLoader()
        }
    }
}
