/*
 * Factory function that builds a new EffectPreviewView on the application context at every call,
 * so callers never share a view.
 */
package com.bytedance.android.live.effect.view

import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.effect.EffectPreviewView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object PreviewEffectFactory : () -> EffectPreviewView {
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): EffectPreviewView {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 9887)
        return if (proxy.isSupported) {
            proxy.result as EffectPreviewView
        } else {
            // The !! throws a NullPointerException when no application context is available.
            val context = ResourceUtils.getAppContext()!!
            EffectPreviewView(context)
        }
    }
}
